package androidx.appcompat.widget;

import android.view.View;

import tat.example.ildar.seer.profile.ProfileResponseCallback;

/** Kind 2: the other user's profile has loaded, so its progress bar is hidden. */
public final class u0 implements Runnable {
    public final int kind;
    public final Object target;

    public u0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((ProfileResponseCallback) target).fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
