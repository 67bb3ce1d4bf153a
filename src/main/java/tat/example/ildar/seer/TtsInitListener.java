/*
 * Sets ttsReady when the text-to-speech engine starts. This happens only if init succeeded, the
 * engine object exists, and the default locale's language has data and is supported. Otherwise
 * ttsReady is left unchanged.
 */
package tat.example.ildar.seer;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final Main_Activity activity;

    public TtsInitListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (activity.textToSpeech != null
                    && activity.textToSpeech.setLanguage(Locale.getDefault()) != TextToSpeech.LANG_MISSING_DATA
                    && activity.textToSpeech.setLanguage(Locale.getDefault()) != TextToSpeech.LANG_NOT_SUPPORTED) {
                activity.ttsReady = true;
            }
        }
    }
}
