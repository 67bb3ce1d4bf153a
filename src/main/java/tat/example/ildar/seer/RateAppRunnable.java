/*
 * Opens the app's own store page through a market URI built from the running package name.
 */
package tat.example.ildar.seer;

import android.content.Intent;
import android.net.Uri;

/** The user agreed to rate the app, so its store page opens. */
public final class RateAppRunnable implements Runnable {
    public final Main_Activity activity;

    public RateAppRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // NEW_TASK starts the store page in its own task.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
