// Stand-in for an AppMetrica internal (R8 name Eg) passed to Dg.a by exoplayer2/audio/o.
package io.appmetrica.analytics.impl;

public final class Eg {
}
