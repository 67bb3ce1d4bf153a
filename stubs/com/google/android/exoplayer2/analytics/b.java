// Stand-in for ExoPlayer's AnalyticsListener (R8 name b; ExoPlayer is not served) with EventTime (a) and Events (b_2, decompiler name).
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.V0;
import com.google.android.exoplayer2.util.m;

public interface b {
    void f(V0 player, b_2 events);

    final class a {
    }

    final class b_2 {
        public final m flags;
        public final SparseArray<a> eventTimes;

        public b_2(m flags, SparseArray<a> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
