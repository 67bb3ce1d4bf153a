/*
 * For each listener, wraps the dispatch flags and the stored B's f field into a combined flags
 * object, then passes it with the stored V0 to the listener.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.V0;

public final class g implements com.google.android.exoplayer2.util.r.b {
    public final B b;
    public final V0 c;

    public g(B listener, V0 event) {
        this.b = listener;
        this.c = event;
    }


    @Override
    public final void b(Object obj, com.google.android.exoplayer2.util.m eventFlags) {
        b listener = (b) obj;
        b.b_2 topLevelEventFlags = new b.b_2(eventFlags, this.b.f);
        listener.f(this.c, topLevelEventFlags);
    }
}
