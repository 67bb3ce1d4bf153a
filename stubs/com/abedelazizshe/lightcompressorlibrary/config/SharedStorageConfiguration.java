// Stand-in for LightCompressor (not served).
package com.abedelazizshe.lightcompressorlibrary.config;

/** Stand-in (see VideoCompressor); passed as null here. */
public final class SharedStorageConfiguration {
}
