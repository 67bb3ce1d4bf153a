/*
 * Edits one group, which the groupid extra identifies. onCreate wires the inputs and buttons and
 * enqueues the info request, whose callback fills the fields that the form and adminForm use. save
 * sends change_group.php. Its callback either finishes the screen or, when an image was picked,
 * chains confirm_group_image.php and then upload_group_image.php through the inner holder classes.
 * isSending is the shared busy flag: save sets it, and the failure callbacks clear it.
 */
package tat.example.ildar.seer.groups;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * The admin's group screen: change name, description and image (change, then confirm and upload
 * the image if one was picked), or delete the group. Extra: groupid.
 */
public class Group_Change_Activity extends AppCompatActivity {
    /**
     * GroupChangeInfoCallback writes groupName, groupDescription, sasValue, gaeValue and gaaiValue
     * on a network thread. gaeValue and gaaiValue feed adminForm.
     */
    public String groupId, baseUrl, groupName, groupDescription, sasValue, gaeValue, gaaiValue;
    /**
     * isSending makes save ignore taps while a request chain is running. hasFollowUpTask decides
     * whether GroupChangeCallback goes on to the image steps.
     */
    public boolean isSending, hasFollowUpTask, deleting;
    /**
     * Holds the picked image bytes, which UploadImageRequest.send uploads as image.jpg with type
     * image/jpeg.
     */
    public byte[] imageData;
    public EditText nameInput, descriptionInput;
    public ImageView groupImageView;
    public ProgressBar progressBar;
    public ActivityResultLauncher<String> pickImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_change_activity);
        groupId = getIntent().getStringExtra("groupid");
        baseUrl = getString(R.string.reg_ru);
        nameInput = findViewById(R.id.groupNameInput);
        descriptionInput = findViewById(R.id.groupDescriptionInput);
        groupImageView = findViewById(R.id.groupImageView);
        progressBar = findViewById(R.id.progressBar);
        // A picked image makes saving run the two image steps after the change.
        pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                imageData = Group_Create_Activity.readImage(this, uri);
                // A cancelled pick gives a null uri and keeps the previous choice. A pick that
                // cannot be read sets the flag to false, so picking a good image and then one that
                // cannot be read saves without an image.
                hasFollowUpTask = imageData != null;
            }
        });
        findViewById(R.id.pickImageButton).setOnClickListener(v -> pickImage.launch("image/*"));
        findViewById(R.id.saveButton).setOnClickListener(v -> save());
        findViewById(R.id.deleteButton).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.delete_group_question)
                .setPositiveButton(R.string.yes, new GroupDeleteListener(this)).setNegativeButton(R.string.no, null).show());
        InfoRequest request = new InfoRequest();
        // The reply goes to GroupChangeInfoCallback, which fills the fields that save and
        // adminForm use.
        request.client.newCall(Group_Messages_List_Activity.post(baseUrl + "groups/control/load_group_info.php", form())).enqueue(new GroupChangeInfoCallback(request));
    }

    public final void save() {
        // The change, confirm and upload failure callbacks clear this flag.
        if (isSending)
            return;
        isSending = true;
        progressBar.setVisibility(View.VISIBLE);
        GroupChangeTask task = new GroupChangeTask();
        // The form sends user_id, group_id, admin_email, admin_accid, gn and gd. gn and gd are
        // read from the inputs at tap time.
        task.client.newCall(Group_Messages_List_Activity.post(baseUrl + "groups/control/change_group.php", adminForm().addFormDataPart("gn", nameInput.getText().toString())
                .addFormDataPart("gd", descriptionInput.getText().toString()))).enqueue(new GroupChangeCallback(task));
    }

    public final MultipartBody.Builder form() {
        return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()))
                .addFormDataPart("group_id", groupId);
    }

    public final MultipartBody.Builder adminForm() {
        // gaeValue and gaaiValue come from the info reply, so these parts depend on that reply
        // having arrived.
        return form().addFormDataPart("admin_email", gaeValue).addFormDataPart("admin_accid", gaaiValue);
    }


    /** Called from network threads too. */
    public final void showToast(String text) {
        // Wraps the toast in runOnUiThread so that network callbacks can call this method
        // directly.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    public final class InfoRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Change_Activity activity = Group_Change_Activity.this;
    }

    public final class GroupChangeTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Change_Activity outer = Group_Change_Activity.this;
    }

    public final class ConfirmImageRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        /**
         * Enqueues the confirm request with adminForm's fields and hands its reply to
         * GroupImageConfirmCallback.
         */
        public static void start(ConfirmImageRequest holder) {
            holder.client.newCall(Group_Messages_List_Activity.post(holder.activity.baseUrl + "groups/control/confirm_group_image.php", holder.activity.adminForm()))
                    .enqueue(new GroupImageConfirmCallback(holder));
        }
    }

    public final class UploadImageRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Change_Activity activity = Group_Change_Activity.this;

        /**
         * The image part is built from imageData. The chain gets here only when hasFollowUpTask is
         * true, and the picker sets that flag from imageData != null.
         */
        public static void send(UploadImageRequest request) {
            Group_Change_Activity a = request.activity;
            request.client.newCall(Group_Messages_List_Activity.post(a.baseUrl + "groups/control/upload_group_image.php", a.adminForm().addFormDataPart("image", "image.jpg",
                    RequestBody.create(a.imageData, MediaType.get("image/jpeg"))))).enqueue(new GroupImageUploadCallback(request));
        }
    }

    public final class DeleteRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Change_Activity outer = Group_Change_Activity.this;
    }
}
