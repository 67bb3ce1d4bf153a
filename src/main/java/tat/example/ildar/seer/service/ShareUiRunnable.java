/*
 * Performs one share step's UI work on the activity it is given; every kind other than 0 takes the
 * toast branch, not only 1.
 */
package tat.example.ildar.seer.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** Kind 0 hides the progress and opens the share sheet for the link; kind 1 shows text as a toast. */
public final class ShareUiRunnable implements Runnable {
    public final ShareManager manager;
    public final Activity activity;
    public final String text;
    public final int kind;

    public ShareUiRunnable(ShareManager manager, Activity activity, String text, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            manager.progressBar.setVisibility(View.INVISIBLE);
            // The shared text is the manager's title, a space and the link, so title "A" with link
            // "b" gives "A b".
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, manager.title + " " + text);
            // A null chooser title keeps the system default, and the chooser asks for a target app
            // each time.
            activity.startActivity(Intent.createChooser(send, null));
        } else
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
