package tat.example.ildar.seer.groups;

import android.view.View;

import okhttp3.Callback;

import tat.example.ildar.seer.R;

/**
 * The callback's class must match mode: HideViewCallback for 0, HashTagCallback for any
 * other value. A mismatch throws ClassCastException.
 */
public final class DeferredTaskRunnable implements Runnable {

    public final Callback callback;
    public final int mode;

    public DeferredTaskRunnable(final Callback callback, final int type) {
        this.mode = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // mode 0 hides the view; any other mode reports the added hashtag and closes the screen
        switch (this.mode) {
            case 0:
                ((HideViewCallback) this.callback).holder.outer.loadingView.setVisibility(View.INVISIBLE);
                break;
            default:
                Group_HashTag_Map_Activity.HashTagHolder tempTask = ((HashTagCallback) this.callback).holder;
                Group_HashTag_Map_Activity task = tempTask.activity;
                task.runOnUiThread(new GroupsToastRunnable(task, task.getResources().getString(R.string.toast_add_location_hashtag_completed)));
                // The toast text is read before finish is called.
                tempTask.activity.finish();
        }
    }
}
