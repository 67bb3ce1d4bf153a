// Stand-in for ExoPlayer's DefaultAnalyticsCollector (R8 name B): f holds the event times, as exoplayer2/analytics/g reads it.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

public final class B {
    public final SparseArray<b.a> f = new SparseArray<>();
}
