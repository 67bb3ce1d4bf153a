package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;

import tat.example.ildar.seer.Main_Activity;

/** App runnable, kind 3: the user agreed to rate the app, so its store page opens. */
public final class v0 implements Runnable {
    public final Main_Activity activity;

    public v0(int kind, Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
