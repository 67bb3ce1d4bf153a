/*
 * Hands the short link to the manager's activity by posting a kind-0 ShareUiRunnable through
 * runOnUiThread, so the progress bar and chooser are touched only on the UI thread.
 */
package tat.example.ildar.seer.service;

/** Runs on its own thread and hands the short link to the UI thread for sharing. */
public final class ShareLinkRunnable implements Runnable {
    public final ShareManager manager;
    public final String shortUrl;

    public ShareLinkRunnable(ShareManager manager, String shortUrl) {
        this.manager = manager;
        this.shortUrl = shortUrl;
    }

    @Override
    public final void run() {
        manager.activity.runOnUiThread(new ShareUiRunnable(manager, manager.activity, shortUrl, 0));
    }
}
