/*
 * Carries a view and a visibility value so the change can be applied later on the UI thread.
 */
package tat.example.ildar.seer;

import android.view.View;

/** Shows or hides a view from a network thread (posted with runOnUiThread). */
public final class SetVisibilityRunnable implements Runnable {
    public final View view;
    public final int visibility;

    public SetVisibilityRunnable(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void run() {
        // visibility is expected to be one of View.VISIBLE, View.INVISIBLE or View.GONE.
        view.setVisibility(visibility);
    }
}
