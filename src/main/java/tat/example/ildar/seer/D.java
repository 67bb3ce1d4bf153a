/*
 * Runs one of several small UI tasks on a stored object, chosen by the integer code b given at
 * construction. The object c is cast to the type that code expects, so pairing a code with the
 * wrong object fails with ClassCastException when run.
 */
package tat.example.ildar.seer;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.widget.ImageView;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.ToastRunnable;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

public final class D implements Runnable {
    public final int b;
    /**
     * Target of the task; the type it must have depends on b.
     */
    public final Object c;

    public D(int b, Object c) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        Object obj = this.c;
        switch (this.b) {
            case 0:
                ((G) obj).n();
                return;
            case 1:
                // A music volume of 0 to 3 posts a toast on the UI thread, and any higher volume
                // does nothing.
                int streamVolume = ((AudioManager) ((Main_Activity) obj).getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.d("volumes", String.valueOf(streamVolume));
                if (streamVolume < 4) {
                    ((Main_Activity) obj).runOnUiThread(new ToastRunnable(((Main_Activity) obj), 1));
                    return;
                } else {
                    return ;
                }
            case 2:
                Main_Activity.AdLoadListener.AdDismissHolder adDismissHolder = (Main_Activity.AdLoadListener.AdDismissHolder) obj;
                Main_Activity.AdLoadListener adLoadListener = adDismissHolder.outer;
                // Dismisses the loading dialog only while it is showing, so running the task after
                // it has closed does nothing.
                if (adLoadListener.activity.loadingDialog.isShowing()) {
                    adLoadListener.activity.loadingDialog.dismiss();
                    return;
                } else {
                    return;
                }
            case 3:
                ((ImageView) obj).setAlpha(1.0f);
                return;
            // Every code other than 0 to 3 lands here and builds the group messages screen.
            default:
                Group_Messages_List_Activity listActivity = (Group_Messages_List_Activity) obj;
                // Preferences are loaded first so the settings field is set before the init steps
                // and the message load run.
                listActivity.settings = listActivity.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
                listActivity.initToolbar();
                listActivity.initViews();
                listActivity.initListeners();
                listActivity.loadMessages();
                return;
        }
    }
}
