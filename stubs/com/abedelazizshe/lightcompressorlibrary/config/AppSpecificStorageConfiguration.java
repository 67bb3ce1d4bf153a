// Stand-in for LightCompressor (not served).
package com.abedelazizshe.lightcompressorlibrary.config;

/** Stand-in (see VideoCompressor). */
public final class AppSpecificStorageConfiguration {
    public String videoName, subFolderName;

    public AppSpecificStorageConfiguration(String videoName, String subFolderName) {
        this.videoName = videoName;
        this.subFolderName = subFolderName;
    }
}
