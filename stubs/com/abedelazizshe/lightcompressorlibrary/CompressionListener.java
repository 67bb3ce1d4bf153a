// Stand-in for LightCompressor (not served).
package com.abedelazizshe.lightcompressorlibrary;

/** Stand-in (see VideoCompressor). */
public interface CompressionListener {
    void onStart(int index);

    void onSuccess(int index, long size, String path);

    void onFailure(int index, String failureMessage);

    void onProgress(int index, float percent);

    void onCancelled(int index);
}
