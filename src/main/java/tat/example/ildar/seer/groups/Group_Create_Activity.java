/*
 * Creates a group from a name and a description and, through UploadImageTask, sends its picture.
 * The picked image is read fully into imageData as soon as the picker returns. create() does
 * nothing while a send is in progress and opens the picker instead when no image is held. Both
 * requests carry the user id from form() and are enqueued on the task's own OkHttpClient.
 */
package tat.example.ildar.seer.groups;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Okio;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * Creates a group, then uploads its image (the server takes the caller's newest group). Without
 * a picked image the create button opens the picker first.
 */
public class Group_Create_Activity extends AppCompatActivity {
    public String serverUrl;
    /**
     * Set when a create request starts; while true, further taps on the create button do nothing.
     */
    public boolean isSending;
    /**
     * All bytes of the picked image, or null before a pick or after a failed read.
     */
    public byte[] imageData;
    public EditText nameInput, descriptionInput;
    public ProgressBar progressBar;
    public ActivityResultLauncher<String> pickImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create_activity);
        serverUrl = getString(R.string.reg_ru);
        nameInput = findViewById(R.id.groupNameInput);
        descriptionInput = findViewById(R.id.groupDescriptionInput);
        progressBar = findViewById(R.id.progressBar);
        pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A null uri means the picker was closed without a choice, so the image picked before
            // is kept.
            if (uri != null)
                imageData = readImage(this, uri);
        });
        findViewById(R.id.pickImageButton).setOnClickListener(v -> pickImage.launch("image/*"));
        findViewById(R.id.createButton).setOnClickListener(v -> create());
    }

    public final void create() {
        if (isSending)
            return;
        if (imageData == null) {
            pickImage.launch("image/*");
            return;
        }
        // Set before the request is enqueued, so a double tap cannot start two creates.
        isSending = true;
        progressBar.setVisibility(View.VISIBLE);
        CreateGroupTask task = new CreateGroupTask();
        // The name goes as "gn" and the description as "gd"; GroupCreateCallback receives the
        // reply together with the task.
        task.client.newCall(Group_Messages_List_Activity.post(serverUrl + "groups/control/create_group.php", form().addFormDataPart("gn", nameInput.getText().toString())
                .addFormDataPart("gd", descriptionInput.getText().toString()))).enqueue(new GroupCreateCallback(task));
    }

    public final MultipartBody.Builder form() {
        // A fresh builder on each call, so each request gets its own form that starts with
        // user_id.
        return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()));
    }


    /** Called from network threads too. */
    public final void showToast(String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    /** The picked image's bytes, or null if it can't be read. */
    public static byte[] readImage(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Reads the whole stream into memory; try-with-resources closes the stream on both
            // paths.
            return Okio.buffer(Okio.source(in)).readByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // After a null, imageData stays null, so the next tap on create opens the picker
            // again.
            return null;
        }
    }

    public final class CreateGroupTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Create_Activity outer = Group_Create_Activity.this;
    }

    public final class UploadImageTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Create_Activity outer = Group_Create_Activity.this;

        /**
         * Static, so it can be started from outside with an existing task; it takes serverUrl,
         * form and imageData from the task's activity.
         */
        public static void launch(UploadImageTask task) {
            Group_Create_Activity a = task.outer;
            // The bytes are sent as "image.jpg" typed image/jpeg, whatever format was picked.
            task.client.newCall(Group_Messages_List_Activity.post(a.serverUrl + "groups/control/upload_group_image.php", a.form().addFormDataPart("image", "image.jpg",
                    RequestBody.create(a.imageData, MediaType.get("image/jpeg"))))).enqueue(new ImageUploadCallback(task));
        }
    }
}
