/*
 * Runnable that hides the banner of the Main_Activity passed as target; run casts the target, so
 * it must be a Main_Activity.
 */
package androidx.activity;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;

/** App runnable, kind 3: hides the banner of a subscriber. */
public final class s implements Runnable {
    public final int b;
    public final Object c;

    public s(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        ((Main_Activity) this.c).banner.setVisibility(View.GONE);
    }
}
