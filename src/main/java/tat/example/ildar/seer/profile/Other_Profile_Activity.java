/*
 * Shows another user's profile, chosen by the user_id and server extras of the launching intent.
 * onCreate picks the server base URL and shows the terms dialog until the "termsofuse" preference
 * holds 1. It then binds the views and calls loadProfile. loadProfile compares the user id with
 * the locally stored block list: a blocked user gets a hidden profile and a blocked-user text, and
 * any other user gets a multipart POST queued through a ProfileHttpHolder. Click sounds play
 * through a SoundPool, and SoundLoadListener reports its readiness in soundLoaded.
 */
package tat.example.ildar.seer.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TermsCheckClickListener;
import tat.example.ildar.seer.ViewActionClickListener;
import tat.example.ildar.seer.feed.DialogActionClickListener;

public class Other_Profile_Activity extends AppCompatActivity {
    public int mode;
    public Button reportButton;
    public SoundPool soundPool;
    public int clickSoundId;
    public SharedPreferences settings;
    public Toast toast;
    /**
     * needsTermsCheck makes the next onResume recheck the terms, isBlocked records loadProfile's
     * verdict, and soundLoaded gates playClickSound.
     */
    public boolean needsTermsCheck, isBlocked, soundLoaded;
    public ProgressBar progressBar;
    public ImageView avatarImageView, onlineImageView;
    public TextView firstInfoText, secondInfoText,
            thirdInfoText, fourthInfoText, statusText, markerCountText,
            confirmMarkerText, likeMarkerText, rateText, onlineText;
    /**
     * serverUrl is the base that the profile request path is appended to.
     */
    public String serverUrl, userId, unusedText;
    /**
     * Block list as longs, rebuilt by loadProfile from the stored strings.
     */
    public long[] blockedUserIds;

    @Override
    public final void onBackPressed() {
        playClickSound();
        finish();
    }

    /**
     * Shows the terms dialog with an agreement check box and an extra button. setCancelable(false)
     * keeps back presses and outside touches from closing it.
     */
    public final void showTermsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.dialog_user_agreement, null);
        TextView dialogButton = view.findViewById(R.id.button);
        CheckBox checkBox = view.findViewById(R.id.checkAgreement);

        builder.setView(view);

        builder.setTitle(R.string.title_terms_of_use);
        builder.setMessage(R.string.alert_terms_of_use);
        // EmptyClickListener only makes AlertDialog create a positive button; its handling is
        // replaced below.
        builder.setPositiveButton(R.string.ok_button_text, new EmptyClickListener()).setCancelable(false);

        AlertDialog alert = builder.create();
        alert.show();

        dialogButton.setOnClickListener(new DialogActionClickListener(this, 2, alert));

        // getButton returns the button only after show(), so this must follow alert.show(). A
        // listener set on the button view replaces AlertDialog's own click handling, so OK no
        // longer dismisses the dialog on its own.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TermsCheckClickListener(this, checkBox, alert));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_profile_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        String regRuServer = getResources().getString(R.string.reg_ru);
        String x5xServer = getResources().getString(R.string.x5x);

        reportButton = findViewById(R.id.report);
        settings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // The server extra defaults to 1; a value other than 1 or 2 leaves serverUrl null.
        int server = intent.getIntExtra("server", 1);
        // unusedText and userId both receive the raw user_id extra, which loadProfile later parses
        // as a long.
        unusedText = userId = intent.getStringExtra("user_id");
        if (server == 1)
            serverUrl = regRuServer;
        else if (server == 2)
            serverUrl = x5xServer;

        // The dialog appears when the key is missing or holds anything other than 1.
        // TermsAcceptListener writes exactly 1 under the same key name.
        if (!settings.contains("termsofuse") || settings.getInt("termsofuse", 0) != 1) {
            showTermsDialog();
        }

        firstInfoText = findViewById(R.id.textView6);
        secondInfoText = findViewById(R.id.textView7);
        thirdInfoText = findViewById(R.id.textView8);
        fourthInfoText = findViewById(R.id.textView11);
        statusText = findViewById(R.id.textView);
        markerCountText = findViewById(R.id.textViewMarkerCount);
        onlineText = findViewById(R.id.userOnlineTextView);
        confirmMarkerText = findViewById(R.id.textViewPosConfirmMyMarker);
        likeMarkerText = findViewById(R.id.textViewPosLikeMyMarker);
        rateText = findViewById(R.id.textViewMyRate);

        avatarImageView = findViewById(R.id.avatarImageView);
        onlineImageView = findViewById(R.id.userOnlineImageView);
        progressBar = findViewById(R.id.progressBar);
        // The progress bar is shown before loadProfile, which hides it again for a blocked user.
        progressBar.setVisibility(View.VISIBLE);

        loadProfile();
    }

    public final void loadProfile() {
        // When the preference is absent, blockedUserIds keeps whatever it held, which is null on
        // the first call, and the block check below is skipped.
        if (settings.contains("blockuserid")) {
            Set<String> blocks = settings.getStringSet("blockuserid", new HashSet<String>());
            blockedUserIds = new long[blocks.size()];
            int i = 0;
            // i advances with the iterator, so each stored string fills the next slot, and every
            // entry must be a decimal long for parseLong. For example, {"12","40"} becomes [12,
            // 40] in the set's iteration order.
            for (Iterator<String> iterator = blocks.iterator(); iterator.hasNext(); i++)
                blockedUserIds[i] = Long.parseLong(iterator.next());
        }

        // Example: with userId "40" and the list [12, 40], the loop stops at the second entry and
        // isBlocked becomes true.
        long userIdLong = Long.parseLong(userId);
        boolean isBlocked = false;
        if (blockedUserIds != null) {
            for (long blockedId : blockedUserIds)
                if (blockedId == userIdLong) {
                    isBlocked = true;
                    break;
                }
        }

        this.isBlocked = isBlocked;

        if (!isBlocked) {
            firstInfoText.setVisibility(View.VISIBLE);
            secondInfoText.setVisibility(View.VISIBLE);
            thirdInfoText.setVisibility(View.VISIBLE);
            fourthInfoText.setVisibility(View.VISIBLE);
            avatarImageView.setVisibility(View.VISIBLE);
            markerCountText.setVisibility(View.VISIBLE);
            confirmMarkerText.setVisibility(View.VISIBLE);
            likeMarkerText.setVisibility(View.VISIBLE);
            rateText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // Each load gets a fresh holder, and with it a fresh OkHttpClient.
            // ProfileResponseCallback receives the holder to reach the activity.
            ProfileHttpHolder profileIfCallbacks = new ProfileHttpHolder();

            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("user_id", userId);
            MultipartBody requestBody = formBuilder.build();

            Request.Builder builder = new Request.Builder();
            builder.url(serverUrl + "users/profiles/load_other_profile.php");
            builder.method("POST", requestBody);
            Request URLRequest = builder.build();
            // enqueue returns at once; the response arrives later on OkHttp's background thread.
            profileIfCallbacks.client.newCall(URLRequest)
                    .enqueue(new ProfileResponseCallback(profileIfCallbacks));
        } else {
            firstInfoText.setVisibility(View.GONE);
            secondInfoText.setVisibility(View.GONE);
            thirdInfoText.setVisibility(View.GONE);
            fourthInfoText.setVisibility(View.GONE);
            avatarImageView.setVisibility(View.GONE);
            markerCountText.setVisibility(View.GONE);
            confirmMarkerText.setVisibility(View.GONE);
            likeMarkerText.setVisibility(View.GONE);
            rateText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            statusText.setText(getResources().getString(R.string.blocked_user_text));
        }

        // Both listeners are set in either branch, so the avatar and the report button respond
        // even for a blocked user.
        avatarImageView.setOnClickListener(new ViewActionClickListener(3, this));

        reportButton.setOnClickListener(new ReportButtonClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The flag is cleared before the check, so each request for a recheck is handled by a
        // single resume.
        if (needsTermsCheck) {
            needsTermsCheck = false;
            if (!settings.contains("termsofuse") || settings.getInt("termsofuse", 0) != 1)
                showTermsDialog();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the pool and its loaded click sample.
        soundPool.release();
    }

    public final void playClickSound() {
        // Nothing plays until SoundLoadListener has set soundLoaded, so early clicks are silent.
        // Once loaded, the sound plays at 0.12 volume on both channels, priority 1, no loop and
        // normal rate.
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12F, 0.12F, 1, 0, 1.0F);
    }

    /**
     * Each inner holder pairs a new OkHttpClient with the enclosing activity, so a callback given
     * a holder reaches the activity through its activity field.
     */
    public final class ImageHttpHolder {
        public final OkHttpClient client = new OkHttpClient();
        public final Other_Profile_Activity activity = Other_Profile_Activity.this;
    }

    public final class ProfileHttpHolder {
        public final OkHttpClient client = new OkHttpClient();
        public final Other_Profile_Activity activity = Other_Profile_Activity.this;
    }
}
