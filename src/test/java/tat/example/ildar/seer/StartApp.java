/*
 * Resolves the activity class from a system property, builds its Intent from the extras property,
 * then creates and resumes the activity through Robolectric. After 3 s of replies it prints the
 * visible texts of the activity window, then those of a showing dialog. Only the activity window
 * is drawn into the PNG.
 */
package tat.example.ildar.seer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric (not a test: run it with ./start, which picks the graphics mode).
 * Starts the stand-in server, launches -Dactivity (default the launcher) with -Dextras
 * ("name=value,name:int=value"), lets replies arrive, prints the texts on screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        String name = System.getProperty("activity", "Main_Activity");
        // A name with no dot or a leading dot goes under the app package: "Main_Activity" becomes
        // tat.example.ildar.seer.Main_Activity and ".profile.My_Profile_Activity" becomes
        // tat.example.ildar.seer.profile.My_Profile_Activity, while any other dotted name is used
        // as given.
        Intent intent = new Intent(app, Class.forName(name.startsWith(".") || !name.contains(".")
                ? "tat.example.ildar.seer." + name.replaceFirst("^\\.", "") : name));
        // For example, "user_id=123456,page:int=2" puts the string "123456" under user_id and the
        // int 2 under page; split with limit 2 keeps any later '=' in the value. An empty property
        // yields one empty entry, which the next line skips.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.isEmpty()) continue;
            String[] kv = extra.split("=", 2);
            if (kv[0].endsWith(":int")) intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Device.settle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is still showing; otherwise the activity window alone is
        // printed.
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + (root != activity.getWindow().getDecorView() ? " (dialog on top)" : ""));
        print(activity.getWindow().getDecorView());
        if (root != activity.getWindow().getDecorView()) {
            System.out.println("== dialog");
            print(root);
        }
        View window = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so a window that was never laid out still
        // gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: target/screen.png");
    }

    /**
     * Walks the tree depth first in child order, skipping INVISIBLE and GONE views along with
     * everything under them; Buttons and EditTexts print too, since they are TextViews.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
