/*
 * Tracks text-to-speech progress for Main_Activity: isSpeaking becomes true when an utterance
 * starts and false when it is done. Each callback writes a debug log under the voiceq tag.
 */
package tat.example.ildar.seer;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

public final class SpeechProgressListener extends UtteranceProgressListener {

    public final Main_Activity activity;

    public SpeechProgressListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(String str) {
        Log.d("voiceq", "9");
        this.activity.isSpeaking = false;
    }

    @Override
    public final void onError(String str) {
        // An error does not change isSpeaking; the value stays as onStart left it.
        Log.d("voiceq", "10");
    }

    @Override
    public final void onStart(String str) {
        Log.d("voiceq", "11");
        this.activity.isSpeaking = true;
    }
}
