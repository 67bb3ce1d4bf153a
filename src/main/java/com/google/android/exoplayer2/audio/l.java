/*
 * Defers a single call: kind 0 passes an exception to the audio listener's r method, and any other
 * kind passes a string to the target's b method.
 */
package com.google.android.exoplayer2.audio;

import com.yandex.mobile.ads.impl.ac3;

import java.io.Serializable;

public final class l implements Runnable {
    public final int b;
    public final Object c;
    public final Serializable d;

    public l(Object target, Serializable serializable, int kind) {
        this.b = kind;
        this.c = target;
        this.d = serializable;
    }


    @Override
    public final void run() {
        Object payload = this.d;
        Object target = this.c;
        // The payload must be an Exception for kind 0 and a String for other kinds, or the cast
        // throws.
        switch (this.b) {
            case 0:
                t.a dispatcher = (t.a) target;
                dispatcher.getClass();
                int sdkLevel = com.google.android.exoplayer2.util.O.a_4;
                dispatcher.b.r((Exception) payload);
                return;
            default:
                ((ac3) target).b((String) payload);
                return;
        }
    }
}
