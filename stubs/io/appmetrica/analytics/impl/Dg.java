// Stand-in for an AppMetrica internal (R8 name Dg); its static a, called by exoplayer2/audio/o, has no evident behaviour here: a no-op.
package io.appmetrica.analytics.impl;

public final class Dg {
    public static void a(Eg first, Og second) {
    }
}
