/*
 * Runs one of four deferred jobs picked by kind, casting target and payload to match. It passes
 * decoder counters to the audio listener's c method, hands an item to the target's d method, calls
 * a static helper with two objects, or shows a centred long toast on the main activity.
 */
package com.google.android.exoplayer2.audio;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.yandex.mobile.ads.impl.ac3;
import com.yandex.mobile.ads.impl.e80;

import io.appmetrica.analytics.impl.Dg;
import io.appmetrica.analytics.impl.Eg;
import io.appmetrica.analytics.impl.Og;

import tat.example.ildar.seer.Main_Activity;

public final class o implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public o(Object target, int kind, Object payload) {
        this.b = kind;
        this.c = target;
        this.d = payload;
    }


    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                t.a dispatcher = (t.a) this.c;
                com.google.android.exoplayer2.decoder.g counters = (com.google.android.exoplayer2.decoder.g) this.d;
                // The empty synchronized block takes and releases the counters' lock, so writes
                // made under that lock by another thread are visible before the listener reads
                // them.
                synchronized (counters) {
                }
                t listener = dispatcher.b;
                int sdkLevel = com.google.android.exoplayer2.util.O.a_4;
                listener.c(counters);
                return;
            case 1:
                ((ac3) this.c).d((e80) this.d);
                return;
            case 2:
                Dg.a((Eg) this.c, (Og) this.d);
                return;
            default:
                String message = (String) this.d;
                Main_Activity activity = (Main_Activity) this.c;
                try {
                    // Nothing is shown once the activity is finishing.
                    if (!activity.isFinishing()) {
                        Toast toast = activity.currentToast;
                        // The previous toast is cancelled first, and the new one replaces it in
                        // the field, so this activity shows one toast at a time.
                        if (toast != null) {
                            toast.cancel();
                        }
                        Toast makeText = Toast.makeText(activity, message, Toast.LENGTH_LONG);
                        activity.currentToast = makeText;
                        makeText.setGravity(Gravity.CENTER, 0, 0);
                        activity.currentToast.show();
                    }
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
        }
    }
}
