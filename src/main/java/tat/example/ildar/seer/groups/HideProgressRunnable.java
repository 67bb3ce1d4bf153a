/*
 * Runnable posted by GroupCreateCallback that hides the creation activity's progress bar. It
 * touches a view, so it must run on the UI thread.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final GroupCreateCallback host;

    public HideProgressRunnable(GroupCreateCallback callback) {
        this.host = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        host.owner.outer.progressBar.setVisibility(View.INVISIBLE);
    }
}
