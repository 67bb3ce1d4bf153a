/*
 * Writes one int under the given key into the private "mysettings" preferences and reloads
 * activity.settings from that file on each run. apply saves in the background, so run returns
 * before the disk write finishes.
 */
package tat.example.ildar.seer;

import android.content.SharedPreferences;

public final class SavePreferenceRunnable implements Runnable {
    public final Main_Activity activity;
    public final String key;
    public final int value;

    public SavePreferenceRunnable(Main_Activity activity, String key, int value) {
        this.activity = activity;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        activity.settings = activity.getSharedPreferences("mysettings", Main_Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = activity.settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
