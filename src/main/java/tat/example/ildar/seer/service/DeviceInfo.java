/*
 * Static helpers over platform settings: getUserId reads the secure ANDROID_ID setting, which the
 * profile screen sends as user_id and uses in the avatar path, and getOsVersion returns the
 * release string.
 */
package tat.example.ildar.seer.service;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

/** The device's id (the app's user id) and Android version. */
public final class DeviceInfo {
    public static String getUserId(ContentResolver resolver) {
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
