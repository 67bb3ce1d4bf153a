/*
 * Sets up a screen whose one button opens a dialog with the support title and text, and loads a
 * click sound into a SoundPool. clickFeedback plays that sound only after the load-complete
 * listener has set soundLoaded, so a click before then is silent.
 */
package tat.example.ildar.seer.menu;

import android.media.SoundPool;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import tat.example.ildar.seer.ActivityDialogClickListener;
import tat.example.ildar.seer.R;

/** Support: its button shows how to reach the developers. */
public class Support_Activity extends AppCompatActivity {
    public SoundPool soundPool;
    public int clickSoundId;
    public boolean soundLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener((pool, id, status) -> soundLoaded = true);
        // load returns the sound id at once, before loading finishes; play needs both this id and
        // the loaded flag.
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        findViewById(R.id.supportButton).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.support_title)
                .setMessage(R.string.support_text).setPositiveButton(R.string.ok_button_text, new ActivityDialogClickListener(this, 1)).show());
    }

    public final void clickFeedback() {
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }
}
