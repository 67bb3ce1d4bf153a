// Stand-in for LightCompressor (not served).
package com.abedelazizshe.lightcompressorlibrary;

/** Stand-in (see VideoCompressor). */
public enum VideoQuality {
    /**
     * Only MEDIUM exists here; LightCompressor's VideoQuality also has VERY_HIGH, HIGH, LOW and
     * VERY_LOW.
     */
    MEDIUM
}
