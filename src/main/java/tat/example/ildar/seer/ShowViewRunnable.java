package tat.example.ildar.seer;

import android.view.View;

/**
 * Runnable that makes the main activity's hidden layout visible; like any view change it must run
 * on the UI thread.
 */
public final class ShowViewRunnable implements Runnable {
    public final Main_Activity activity;

    public ShowViewRunnable(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hiddenLayout.setVisibility(View.VISIBLE);
    }
}
