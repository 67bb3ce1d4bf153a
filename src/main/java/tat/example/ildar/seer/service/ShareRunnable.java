/*
 * Runs on the thread started by ShareManager.startShare and only posts a ShareUiRunnable to the UI
 * thread, with the manager, activity, message and a fixed 1.
 */
package tat.example.ildar.seer.service;

import android.app.Activity;

public final class ShareRunnable implements Runnable {
    public final ShareManager manager;
    public final Activity activity;
    public final String message;

    public ShareRunnable(final ShareManager aManager, final Activity aActivity, final String aMessage) {
        manager = aManager;
        activity = aActivity;
        message = aMessage;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ShareUiRunnable(manager, activity, message, 1));
    }
}
