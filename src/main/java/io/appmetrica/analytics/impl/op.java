package io.appmetrica.analytics.impl;

import android.view.View;
import android.widget.ProgressBar;

/** App runnable, kind 2: the short link failed, so its progress bar is hidden. */
public final class op implements Runnable {
    public final ProgressBar progressBar;

    public op(int kind, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
