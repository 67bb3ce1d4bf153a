/*
 * Builds the user's own profile screen: onCreate binds the views and buttons, shows the terms
 * dialog until termsofuse is 1, then runs F with 3. Each server call is an inner request class
 * with its own OkHttpClient that goes through post, which adds the device id as user_id and
 * enqueues a multipart form to serverUrl plus a PHP path. Replies arrive on OkHttp threads and are
 * handed back through runnables and showToast. onProfileLoaded fills the nickname, six counters
 * and status, and sets the avatar URL when usim is non-zero. Avatar upload and status reset or
 * clear each pass through confirm's two-button dialog.
 */
package tat.example.ildar.seer.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONArray;

import tat.example.ildar.seer.F;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SettingsDialogListener;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * The user's own profile: nickname, six counters, status and avatar, loaded for the device's user
 * id. The avatar is changed from the gallery; the status can be reset or cleared.
 */
public class My_Profile_Activity extends AppCompatActivity {
    /**
     * Only avatarUrl lives here; null means there is no avatar to fetch, which
     * AvatarDownloadRunnable checks.
     */
    public final Profile profile = new Profile();
    /**
     * Registered in a field initializer, so during construction and before the activity starts, as
     * the activity result API requires; the gallery result reaches PickImageResultCallback.
     */
    public final ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickImageResultCallback(this));
    /**
     * userStatus starts empty so updateProfileViews shows a blank status before any reply;
     * imagePath holds the picked file, is read when an UploadRequest is built and is set to null
     * after a failed upload.
     */
    public String serverUrl, userStatus = "", imagePath;
    public SharedPreferences settings;
    public SoundPool soundPool;
    public int clickSoundId, avatarState;
    public Toast toast;
    /**
     * signedIn starts true; avatarLoaded turns true only when AvatarDownloadTask has shown a
     * decoded bitmap.
     */
    public boolean soundLoaded, uploadCancelled, usimEnabled, signedIn = true, avatarLoaded;
    public View signInView, signOutView, profileActionsView;
    public TextView firstCounterText, secondCounterText, thirdCounterText, fourthCounterText, fifthCounterText,
            sixthCounterText, nickNameText, signInStatusText;
    public ImageView avatarImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_activity);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener((pool, id, status) -> soundLoaded = true);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        // Every request path and the avatar path are appended to this string with no separator, so
        // it must supply any trailing slash.
        serverUrl = getString(R.string.reg_ru);
        // The same "mysettings" file and termsofuse key that Terms_Of_Use_Activity reads.
        settings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        signInView = findViewById(R.id.signInButton);
        signOutView = findViewById(R.id.signOutButton);
        profileActionsView = findViewById(R.id.profileActions);
        firstCounterText = findViewById(R.id.counter1);
        secondCounterText = findViewById(R.id.counter2);
        thirdCounterText = findViewById(R.id.counter3);
        fourthCounterText = findViewById(R.id.counter4);
        fifthCounterText = findViewById(R.id.counter5);
        sixthCounterText = findViewById(R.id.counter6);
        nickNameText = findViewById(R.id.nickNameText);
        signInStatusText = findViewById(R.id.statusText);
        avatarImageView = findViewById(R.id.avatarImageView);

        // The user is the device, so signing in again only reloads the screen.
        signInView.setOnClickListener(v -> recreate());
        // No account provider here: signing out only resets the screen.
        signOutView.setOnClickListener(v -> confirm(R.string.sign_out_question,
                (d, w) -> Tasks.forResult(null).addOnCompleteListener(this, new SignOutListener(this)), new CancelClickListener()));
        findViewById(R.id.changeAvatarButton).setOnClickListener(v -> pickImage.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        // Cancel here goes to SettingsDialogListener with 1 rather than a plain dismiss.
        findViewById(R.id.resetStatusButton).setOnClickListener(v -> confirm(R.string.reset_status_question,
                new ResetConfirmListener(this), new SettingsDialogListener(this, 1)));
        findViewById(R.id.clearStatusButton).setOnClickListener(v -> confirm(R.string.clear_status_question,
                (d, w) -> ClearStatusRequest.send(new ClearStatusRequest()), new NoOpClickListener()));

        // A missing key reads as 0, so the dialog appears on every onCreate until something stores
        // 1.
        if (settings.getInt("termsofuse", 0) != 1)
            showTermsDialog();
        new F(3, this).run();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the pool; playClickSound must not be called after this.
        soundPool.release();
    }

    public final void showTermsDialog() {
        View view = View.inflate(this, R.layout.dialog_user_agreement, null);
        // Not cancelable, so back or an outside tap cannot close it; only the positive button's
        // own listener can.
        AlertDialog alert = new AlertDialog.Builder(this).setView(view).setTitle(R.string.title_terms_of_use)
                .setMessage(R.string.alert_terms_of_use).setPositiveButton(R.string.ok_button_text, new EmptyClickListener())
                .setCancelable(false).show();
        view.findViewById(R.id.button).setOnClickListener(v -> startActivity(new Intent(this, Terms_Of_Use_Activity.class)));
        // Replacing the positive button's listener after show() stops AlertDialog from dismissing
        // on tap and bypasses EmptyClickListener, so TermsAcceptListener, given the checkbox and
        // the dialog, decides when it closes.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TermsAcceptListener(this, view.findViewById(R.id.checkAgreement), alert));
    }

    /**
     * Both buttons call the given listeners; the dialog stays cancelable, so back closes it
     * without calling either.
     */
    public final void confirm(int question, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this).setMessage(question).setPositiveButton(R.string.ok_button_text, yes)
                .setNegativeButton(R.string.cancel_button_text, no).show();
    }

    /** Asks before the picked image is sent as the avatar. */
    public final void uploadImage() {
        confirm(R.string.avatar_upload_question, new SignOutConfirmListener(this), new DismissClickListener(this));
    }

    /**
     * For an id of 3141592653589793 this gives serverUrl +
     * images/users/avatars/large/314/3141592653589793.jpg, the first three characters forming a
     * folder; an id shorter than three characters makes substring throw.
     */
    public final String avatarUrl() {
        String id = DeviceInfo.getUserId(getContentResolver());
        return serverUrl + "images/users/avatars/large/" + id.substring(0, 3) + "/" + id + ".jpg";
    }

    /** Applies a profile reply ([{nm, st, usim, mc, pcmm, plmm, mr, gmc, gcc}]); runs on the UI thread. */
    public static void onProfileLoaded(My_Profile_Activity activity, String body) {
        try {
            // Only the first array element is read, and every field through getString, so a
            // missing key throws JSONException and skips the remaining updates while fields
            // already set stay on screen.
            JSONObject rss = new JSONArray(body).getJSONObject(0);
            String nickname = rss.getString("nm");
            activity.nickNameText.setText(nickname.isEmpty() ? activity.getString(R.string.anonim_text) : nickname);
            TextView[] counters = {activity.firstCounterText, activity.secondCounterText, activity.thirdCounterText,
                    activity.fourthCounterText, activity.fifthCounterText, activity.sixthCounterText};
            // keys[i] feeds counters[i], so both arrays must keep the same order and length.
            String[] keys = {"mc", "pcmm", "plmm", "mr", "gmc", "gcc"};
            for (int i = 0; i < 6; i++)
                counters[i].setText(rss.getString(keys[i]));
            activity.userStatus = rss.getString("st");
            // usim arrives as a string: "0" leaves avatarUrl as it was, any other integer sets it,
            // and a non-numeric value throws NumberFormatException, caught below after the status
            // has already been stored.
            if (Integer.parseInt(rss.getString("usim")) != 0)
                activity.profile.avatarUrl = activity.avatarUrl();
            activity.updateProfileViews();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /** Network thread: the server now has the avatar, so its flag is checked again. */
    public static void handleUploadSuccess(My_Profile_Activity activity) {
        // activity.new is needed because UsimCheckRequest is an inner class bound to an activity
        // instance.
        UsimCheckRequest.send(activity.new UsimCheckRequest());
    }

    /** Network thread: the picked file is dropped, so the next try starts from a new pick. */
    public static void handleUploadFailure(My_Profile_Activity activity, File uploadData) {
        // With imagePath null no UploadRequest can be built until another image is picked, since
        // its initializer passes imagePath to new File.
        activity.imagePath = null;
    }

    public final void updateProfileViews() {
        // Only the status text is refreshed here; nickname and counters are set directly in
        // onProfileLoaded.
        signInStatusText.setText(userStatus);
    }

    /** Safe from any thread: the toast is shown on the UI thread. */
    public final void showToast(final String text) {
        runOnUiThread(() -> {
            if (toast != null)
                toast.cancel();
            toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public final void playClickSound() {
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }

    public final void clickFeedback() {
        playClickSound();
    }

    /** Posts user_id plus extra fields to serverUrl + path. */
    public final void post(OkHttpClient client, String path, MultipartBody.Builder form, Callback callback) {
        // Forces multipart/form-data and appends user_id after the caller's fields, so every
        // request carries the device id.
        form.setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()));
        // enqueue runs the call on OkHttp's dispatcher threads, and the callback runs there as
        // well, not on the UI thread.
        client.newCall(new Request.Builder().url(serverUrl + path).post(form.build()).build()).enqueue(callback);
    }

    public static final class Profile {
        public String avatarUrl;
    }

    /**
     * Each request object creates its own OkHttpClient, so every call starts with a fresh client
     * and its own connection pool.
     */
    public final class ProfileLoader {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public static void launch(ProfileLoader loader) {
            loader.activity.post(loader.client, "users/profiles/load_my_profile.php", new MultipartBody.Builder(), new UsimCallback(loader));
        }
    }

    /** Downloads the avatar; the profile loader is not started from here. */
    public final class AvatarDownloadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            // try-with-resources closes the stream after decoding; any IOException, including
            // MalformedURLException for a bad URL, yields null.
            try (InputStream in = new URL(urls[0]).openStream()) {
                // decodeStream returns null for data it cannot decode, which onPostExecute treats
                // like a failed download.
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap avatar) {
            // On null the current image stays and avatarLoaded remains false, so a later
            // AvatarDownloadRunnable run will try again.
            if (avatar != null) {
                avatarImageView.setImageBitmap(avatar);
                avatarLoaded = true;
            }
        }
    }

    public final class UsimCheckRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public static void send(UsimCheckRequest request) {
            request.activity.post(request.client, "users/profiles/check_usim.php", new MultipartBody.Builder(), new UsimCheckCallback(request));
        }
    }

    public final class ClearStatusRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public static void send(ClearStatusRequest request) {
            request.activity.post(request.client, "users/profiles/clear_status.php", new MultipartBody.Builder(), new ClearStatusCallback(request));
        }
    }

    public final class ConfirmRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public static void send(ConfirmRequest request) {
            request.activity.post(request.client, "users/profiles/confirm_avatar.php", new MultipartBody.Builder(), new ConfirmResultCallback(request));
        }
    }

    public final class UploadRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;
        /**
         * Evaluated when the request is constructed, so imagePath must already hold the picked
         * file; new File throws NullPointerException on null.
         */
        public final File uploadData = new File(imagePath);

        public static void send(UploadRequest request) {
            MultipartBody.Builder form = new MultipartBody.Builder().addFormDataPart("image", request.uploadData.getName(),
                    RequestBody.create(request.uploadData, MediaType.get("image/*")));
            request.activity.post(request.client, "users/profiles/upload_avatar.php", form, new UploadResultCallback(request));
        }
    }

    public final class ProfileDataRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this, profile = activity;

        public static void send(ProfileDataRequest request, String status) {
            request.activity.post(request.client, "users/profiles/load_profile_data.php",
                    new MultipartBody.Builder().addFormDataPart("status", status), new ProfileLoadCallback(request));
        }
    }

    public final class ShowStatusRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final My_Profile_Activity activity = My_Profile_Activity.this;

        public static void send(ShowStatusRequest request) {
            request.activity.post(request.client, "users/profiles/show_status.php", new MultipartBody.Builder(), new ShowStatusCallback(request));
        }
    }
}
