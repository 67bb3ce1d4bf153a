// Stand-in for LightCompressor (not served).
package com.abedelazizshe.lightcompressorlibrary.config;

import com.abedelazizshe.lightcompressorlibrary.VideoQuality;

/** Stand-in (see VideoCompressor): the settings are taken and not used, as nothing is re-encoded. */
public final class Configuration {
    public Configuration(VideoQuality quality, boolean isMinBitrateCheckEnabled, Integer videoBitrate, boolean disableAudio,
                         boolean keepOriginalResolution, Double videoHeight, Double videoWidth) {
    }
}
