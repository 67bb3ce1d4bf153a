/*
 * Shows the privacy text, and tapping it goes to PrivacySoundClickListener kind 1. soundEnabled
 * turns true once SoundPool reports the click loaded, whatever the load status.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tat.example.ildar.seer.PrivacySoundClickListener;
import tat.example.ildar.seer.R;

/** The privacy policy text; tapping it clicks. */
public class Privacy_Activity extends AppCompatActivity {
    public SoundPool soundPool;
    public int clickSoundId;
    public boolean soundEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_activity);
        soundPool = new SoundPool.Builder().build();
        // Registered before load, so the completion callback cannot be missed.
        soundPool.setOnLoadCompleteListener((pool, id, status) -> soundEnabled = true);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        findViewById(R.id.privacyText).setOnClickListener(new PrivacySoundClickListener(this, 1));
    }
}
