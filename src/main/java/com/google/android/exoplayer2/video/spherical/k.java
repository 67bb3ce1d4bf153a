package com.google.android.exoplayer2.video.spherical;

import android.view.View;

import tat.example.ildar.seer.groups.GroupInfoCallback;

/** Kind 4: the group info load ended, so its progress is hidden. */
public final class k implements Runnable {
    public final int kind;
    public final Object target;

    public k(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((GroupInfoCallback) target).owner.outer.progressBar.setVisibility(View.INVISIBLE);
    }
}
