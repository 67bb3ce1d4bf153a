// Stand-in for LightCompressor (not served): passes the video through unchanged, see below.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration;
import com.abedelazizshe.lightcompressorlibrary.config.Configuration;
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for LightCompressor 1.2.x (not served). No video codec is reachable here, so nothing is
 * compressed: each video is copied unchanged into app-specific storage and that file is reported.
 */
public final class VideoCompressor {
    public static void start(Context context, List<Uri> uris, boolean isStreamable, SharedStorageConfiguration sharedStorageConfiguration,
                             AppSpecificStorageConfiguration appSpecificStorageConfiguration, Configuration configureWith, CompressionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (int i = 0; i < uris.size(); i++) {
                final int index = i;
                main.post(() -> listener.onStart(index));
                // subFolderName, isStreamable, the shared storage setting and configureWith are
                // ignored, unlike in LightCompressor, which uses them to place and encode the
                // output.
                File out = new File(context.getExternalFilesDir(null), appSpecificStorageConfiguration.videoName + ".mp4");
                try (InputStream in = context.getContentResolver().openInputStream(uris.get(i)); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
                    // Progress is reported once, at 100, after the whole copy.
                    listener.onProgress(index, 100f);
                    main.post(() -> listener.onSuccess(index, out.length(), out.getPath()));
                } catch (IOException e) {
                    main.post(() -> listener.onFailure(index, String.valueOf(e.getMessage())));
                }
            }
        }).start();
    }
}
