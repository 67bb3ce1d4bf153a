package androidx.activity;

import android.view.View;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupChangeCallbackC;

/** App runnable: kind 3 hides the banner of a subscriber; kind 4 ends a failed group change. */
public final class s implements Runnable {
    public final int b;
    public final Object c;

    public s(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        if (this.b == 3) {
            ((Main_Activity) this.c).banner.setVisibility(View.GONE);
            return;
        }
        ((GroupChangeCallbackC) this.c).handler.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
