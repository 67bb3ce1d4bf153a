/*
 * Completes text-to-speech setup at startup. On successful init it tries the default locale and
 * sets ttsReady only when that language is usable. If it is not, it posts DispatchRunnable 0 on
 * the UI thread; in both cases it then attaches the speech progress listener.
 */
package tat.example.ildar.seer;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public final class StartupTtsInitListener implements TextToSpeech.OnInitListener {
    public final Main_Activity activity;

    public StartupTtsInitListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // The "voiceq" logs number the steps taken: 4 on entry, 5 on success, 6 when the engine
        // exists, then 7 when ready or 8 when the language is unusable.
        Log.d("voiceq", "4");
        if (status == TextToSpeech.SUCCESS) {
            Log.d("voiceq", "5");
            if (activity.textToSpeech != null) {
                Log.d("voiceq", "6");
                // setLanguage is called once for each comparison, and ttsReady is set only if
                // neither call returns LANG_MISSING_DATA nor LANG_NOT_SUPPORTED.
                if (activity.textToSpeech.setLanguage(Locale.getDefault()) != TextToSpeech.LANG_MISSING_DATA
                        && activity.textToSpeech.setLanguage(Locale.getDefault()) != TextToSpeech.LANG_NOT_SUPPORTED) {
                    activity.ttsReady = true;
                    Log.d("voiceq", "7");
                } else {
                    Log.d("voiceq", "8");
                    activity.runOnUiThread(new DispatchRunnable(0, activity));
                }
            }
            // The progress listener is attached after any successful init, whether or not the
            // language was accepted.
            activity.textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(activity));
        }
    }
}
