/*
 * Full-screen image viewer. It loads the image URL from the intent into the view with Picasso,
 * prepares a quiet click sound and opens a one-item report dialog from the report button.
 */
package tat.example.ildar.seer;

import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/** Shows the image at the image_url extra; its report item only thanks the user. */
public class Open_Image_Activity extends AppCompatActivity {
    public SoundPool soundPool;
    public int clickSoundId;
    public boolean soundLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_image_activity);
        soundPool = new SoundPool.Builder().build();
        // soundLoaded starts false, so playClickSound stays silent until it is set. The listener
        // registered here receives this activity.
        soundPool.setOnLoadCompleteListener(new ImageSoundLoadListener(this));
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        Picasso.get().load(getIntent().getStringExtra("image_url")).into((ImageView) findViewById(R.id.imageView));
        // ReportDialogClickListener is given this activity and the number 1 to handle the single
        // report item.
        findViewById(R.id.reportButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.report_image_text)}, new ReportDialogClickListener(this, 1)).show());
    }

    /**
     * Plays at 0.12 volume on both channels with priority 1, no loop and normal rate. It is a
     * no-op before the sound finishes loading.
     */
    public final void playClickSound() {
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }
}
