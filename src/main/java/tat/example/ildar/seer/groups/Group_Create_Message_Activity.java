/*
 * Composes a group message: text, a type from a spinner, an optional hashtag, and up to nine
 * attachment slots laid out three per row. onCreate builds the slots, then asks the server for a
 * draft message id and loads the group's hashtags in parallel. Each picked image is uploaded at
 * once with its slot number. Videos come back through ResultHandler, and compressVideo hands each
 * compressed file to attachVideo for upload. SendMessageTask finally posts the text together with
 * attachmentIndexes, the string of slots used, against the same draft id.
 */
package tat.example.ildar.seer.groups;

import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.form;
import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor;
import com.abedelazizshe.lightcompressorlibrary.VideoQuality;
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration;
import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.Okio;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.ResultHandler;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * Writes a message to the group of the "groupid" extra, with up to 9 image or video attachments
 * uploaded against a draft message id. The message list gets "updatemessage" back.
 */
public class Group_Create_Message_Activity extends AppCompatActivity {
    /**
     * messageId stays empty until the draft id arrives; attachmentIndexes grows by one digit per
     * image, for example "123" after three.
     */
    public String serverUrl, groupId, messageId = "", attachmentIndexes = "";
    /**
     * Indexed by the hashtag spinner position; column 0 is sent as hashtag_id, and null sends an
     * empty id.
     */
    public String[][] hashtags;
    /**
     * Number of images attached so far, which is also the 1-based slot of the newest image.
     */
    public int attachmentCount;
    public EditText messageInput;
    public Spinner typeSpinner, hashtagSpinner;
    public ProgressBar progressBar, loadingView;
    public ImageView previewImage;
    public final ImageView[] slotImages = new ImageView[9];
    /**
     * Separate handles on the nine slot captions created in onCreate.
     */
    public TextView slotText1, slotText2, slotText3, slotText4, slotText5, slotText6, slotText7, slotText8, slotText9;
    public View secondRow, thirdRow, sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create_message_activity);
        groupId = getIntent().getStringExtra("groupid");
        serverUrl = getResources().getString(R.string.reg_ru);
        messageInput = findViewById(R.id.messageInput);
        typeSpinner = findViewById(R.id.typeSpinner);
        typeSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.group_message_types, android.R.layout.simple_spinner_item));
        hashtagSpinner = findViewById(R.id.hashtagSpinner);
        progressBar = findViewById(R.id.progressBar);
        loadingView = findViewById(R.id.loadingView);
        previewImage = findViewById(R.id.previewImage);
        secondRow = findViewById(R.id.secondRow);
        thirdRow = findViewById(R.id.thirdRow);
        // Slots 1 to 3 go into the first row, 4 to 6 into secondRow and 7 to 9 into thirdRow.
        LinearLayout[] rows = {findViewById(R.id.firstRow), (LinearLayout) secondRow, (LinearLayout) thirdRow};
        TextView[] texts = new TextView[9];
        for (int i = 0; i < 9; i++) {
            LinearLayout slot = new LinearLayout(this);
            slot.setOrientation(LinearLayout.VERTICAL);
            // The image spans the full slot width (-1, MATCH_PARENT) and is 150 pixels high.
            slot.addView(slotImages[i] = new ImageView(this), new LinearLayout.LayoutParams(-1, 150));
            slot.addView(texts[i] = new TextView(this));
            // Index i lands in row i / 3, so i = 4 goes to the second row; width 0 with weight 1
            // gives three equal columns, and height -2 wraps the content.
            rows[i / 3].addView(slot, new LinearLayout.LayoutParams(0, -2, 1));
        }
        slotText1 = texts[0]; slotText2 = texts[1]; slotText3 = texts[2];
        slotText4 = texts[3]; slotText5 = texts[4]; slotText6 = texts[5];
        slotText7 = texts[6]; slotText8 = texts[7]; slotText9 = texts[8];

        findViewById(R.id.cameraEmoji).setOnClickListener(new CameraEmojiClickListener(this));
        (sendButton = findViewById(R.id.send)).setOnClickListener(new CreateMessageClickListener(this));
        // Video picks go to ResultHandler; image picks come back to attachImage.
        ActivityResultLauncher<Intent> videoPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this));
        ActivityResultLauncher<String> imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::attachImage);
        findViewById(R.id.addVideo).setOnClickListener(v -> videoPicker.launch(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)));
        findViewById(R.id.addImage).setOnClickListener(v -> imagePicker.launch("image/*"));

        // Hidden again once the draft id arrives.
        progressBar.setVisibility(View.VISIBLE);
        MessageIdLoader loader = new MessageIdLoader();
        // Asks for the draft id that every attachment upload and the final send use.
        loader.client.newCall(post(serverUrl + "groups/messages/get_message_id.php", form(currentUserId(), "group_id", groupId)))
                .enqueue(new MessageIdResponseCallback(loader));
        GroupsLoadHolder holder = new GroupsLoadHolder();
        // Runs in parallel with the draft id request; its callback receives the holder.
        holder.client.newCall(post(serverUrl + "groups/hashtags/load_hashtags.php", form(currentUserId(), "group_id", groupId)))
                .enqueue(new GroupListResponseCallback(holder));
    }

    public final void attachImage(Uri uri) {
        // Null when the picker is closed without a choice; nothing changes then.
        if (uri == null)
            return;
        // Counted before the upload, so the slot number sent matches the slot image set just
        // below.
        attachmentCount++;
        attachmentIndexes = attachmentIndexes + attachmentCount;
        slotImages[attachmentCount - 1].setImageURI(uri);
        // The 4th and 7th attachments reveal the next row: count 4 fills slotImages[3], the first
        // slot of secondRow.
        if (attachmentCount == 4)
            secondRow.setVisibility(View.VISIBLE);
        if (attachmentCount == 7)
            thirdRow.setVisibility(View.VISIBLE);
        // The image is read fully into memory and sent as "image.jpg" typed image/jpeg, with the
        // 1-based slot; a read error is only logged.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ImageSendHolder holder = new ImageSendHolder();
            holder.client.newCall(post(serverUrl + "groups/messages/send_image.php", form(currentUserId(), "group_id", groupId, "message_id", messageId,
                    "slot", String.valueOf(attachmentCount)).addFormDataPart("image", "image.jpg",
                    RequestBody.create(Okio.buffer(Okio.source(in)).readByteArray(), MediaType.parse("image/jpeg"))))).enqueue(new SendImageErrorCallback(holder));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Shows a frame of the video in its slot, dimmed until the upload succeeds, and in the preview. */
    public final void showPreview(int slot, String path) {
        // MINI_KIND asks for a small thumbnail of the file at path.
        Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        slotImages[slot - 1].setImageBitmap(frame);
        slotImages[slot - 1].setAlpha(0.5f);
        previewImage.setImageBitmap(frame);
    }

    /**
     * Any key other than "width" reads the height; a missing value makes parseInt throw
     * NumberFormatException.
     */
    public static int getVideoDimension(File file, String key) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(file.getAbsolutePath());
        String value = retriever.extractMetadata(key.equals("width") ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        retriever.release();
        return Integer.parseInt(value);
    }

    public final void attachVideo(int slot, String path) {
        File file = new File(path);
        VideoSendHolder holder = new VideoSendHolder();
        // The compressed file is sent from disk as video/mp4 under its own name, together with its
        // 1-based slot.
        holder.client.newCall(post(serverUrl + "groups/messages/send_video.php", form(currentUserId(), "group_id", groupId, "message_id", messageId,
                "slot", String.valueOf(slot)).addFormDataPart("video", file.getName(), RequestBody.create(file, MediaType.parse("video/mp4")))))
                .enqueue(new VideoSendResponseCallback(holder, loadingView, slotImages[slot - 1], previewImage));
    }

    /** Compresses the video, showing the progress in the slot's text, then attaches the result. */
    public final void compressVideo(Context context, Group_Create_Message_Activity activity, ArrayList<Uri> uris, int width, int height, int slot, TextView progress) {
        // The output is kept in app storage under "video_" plus the slot, so each slot gets its
        // own name; the target size comes from width and height.
        VideoCompressor.start(context, uris, false, null, new AppSpecificStorageConfiguration("video_" + slot, null),
                new Configuration(VideoQuality.MEDIUM, true, null, false, false, (double) height, (double) width), new CompressionListener() {
                    @Override
                    public void onStart(int index) {
                    }

                    @Override
                    public void onSuccess(int index, long size, String path) {
                        // Gets the compressed file's path, which is then uploaded for the same
                        // slot.
                        activity.attachVideo(slot, path);
                    }

                    @Override
                    public void onFailure(int index, String failureMessage) {
                        activity.showToast(activity.getResources().getString(R.string.toast_video_send_error));
                    }

                    @Override
                    public void onProgress(int index, float percent) {
                        // The percent is cut to a whole number, so 42.7 shows as "42%", and the
                        // text is set on the UI thread.
                        activity.runOnUiThread(() -> progress.setText((int) percent + "%"));
                    }

                    @Override
                    public void onCancelled(int index) {
                    }
                });
    }

    public static void hideProgress(Group_Create_Message_Activity activity, ProgressBar progressBar) {
        // INVISIBLE keeps the bar's space in the layout; the change runs on the UI thread so
        // callbacks can call this.
        activity.runOnUiThread(() -> progressBar.setVisibility(View.INVISIBLE));
    }

    /** false right after a send starts, so the message is not sent twice. */
    public final void setSending(boolean allowed) {
        sendButton.setEnabled(allowed);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; SetResultRunnable gets false on the UI thread instead.
        runOnUiThread(new SetResultRunnable(this, false));
    }

    public final void showToast(String text) {
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    public final String currentUserId() {
        return DeviceInfo.getUserId(getContentResolver());
    }

    /**
     * The final send of the message against the draft id.
     */
    public final class SendMessageTask extends Holder {

        public static void launch(SendMessageTask task, int mode) {
            Group_Create_Message_Activity activity = task.outer;
            // Shown as soon as the send starts; HideViewCallback receives the task.
            activity.loadingView.setVisibility(View.VISIBLE);
            // With no hashtags loaded, the hashtag id is sent empty.
            String hashtagId = activity.hashtags == null ? "" : activity.hashtags[activity.hashtagSpinner.getSelectedItemPosition()][0];
            // type is the spinner position, not its label, and attachments is the
            // attachmentIndexes string, such as "12" for two images.
            task.client.newCall(post(activity.serverUrl + "groups/messages/create_message.php", form(activity.currentUserId(), "group_id", activity.groupId,
                    "message_id", activity.messageId, "text", activity.messageInput.getText().toString(), "type", String.valueOf(activity.typeSpinner.getSelectedItemPosition()),
                    "hashtag_id", hashtagId, "attachments", activity.attachmentIndexes))).enqueue(new HideViewCallback(task));
        }
    }

    /**
     * Each request gets a holder with its own client and a handle on this activity; the empty
     * subclasses only tell the requests apart.
     */
    public class Holder {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Create_Message_Activity outer = Group_Create_Message_Activity.this;
    }

    public final class GroupsLoadHolder extends Holder {
    }

    public final class MessageIdLoader extends Holder {
    }

    public final class ImageSendHolder extends Holder {
    }

    public final class VideoSendHolder extends Holder {
    }
}
