/*
 * Lists the comments of one city message. onCreate clears the shared comment list, binds it to an
 * adapter and posts the message id and type to load_comments.php, with CommentsTask as the
 * callback. The reply rows are appended on the UI thread and the list is refreshed. Tapping a row
 * posts a runnable built with the adapter and the tapped comment. The delete button opens a
 * one-item dialog whose listener gets this activity and 1. messageDeleted reports success to the
 * caller and closes the screen.
 */
package tat.example.ildar.seer.cities;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.audio.n;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import tat.example.ildar.seer.MarkerSpeedDialogListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * Comments of one city message (extras message_id, message_type). A tap likes a comment (kept in
 * "commidlike"); the delete button removes the message. Reply rows: ci (id), ct (text).
 */
public class City_Comments_List_Activity extends AppCompatActivity {
    /**
     * The list is static and is shared by every instance and by the adapter, which wraps this same
     * list. Clearing it in onCreate drops an earlier screen's comments.
     */
    public static ArrayList<Comment> commentsList = new ArrayList<>();
    public SharedPreferences prefs;
    public String serverUrl, messageId;
    public int messageType, clickSoundId;
    public SoundPool soundPool;
    public boolean soundLoaded;
    public CommentsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_comments_list_activity);
        soundPool = new SoundPool.Builder().build();
        // soundLoaded becomes true on any load completion; the status argument is not checked.
        soundPool.setOnLoadCompleteListener((pool, id, status) -> soundLoaded = true);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        prefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        serverUrl = getString(R.string.reg_ru);
        messageId = getIntent().getStringExtra("message_id");
        // Without a message_type extra, the type defaults to 0, and that value is sent as
        // st_or_vip.
        messageType = getIntent().getIntExtra("message_type", 0);
        commentsList.clear();
        adapter = new CommentsAdapter();
        ListView listView = findViewById(R.id.commentsList);
        listView.setAdapter(adapter);
        // The tapped position indexes commentsList directly, which works because the adapter shows
        // that same list in order.
        listView.setOnItemClickListener((parent, view, position, id) -> runOnUiThread(new n(adapter, 1, commentsList.get(position))));
        findViewById(R.id.deleteMessageButton).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{getString(R.string.delete_message_text)}, new MarkerSpeedDialogListener(this, 1)).show());
        CommentsTask task = new CommentsTask();
        // Sends user_id, message_id and st_or_vip, the message type as a decimal string such as
        // "0".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", currentUserId())
                .addFormDataPart("message_id", messageId).addFormDataPart("st_or_vip", String.valueOf(messageType)).build();
        // The task is both the holder of the client and the callback.
        task.client.newCall(new Request.Builder().url(serverUrl + "cities/comments/load_comments.php").post(body).build()).enqueue(task);
    }

    /**
     * The user id is derived from the device through the content resolver, not stored in
     * preferences.
     */
    public final String currentUserId() {
        return DeviceInfo.getUserId(getContentResolver());
    }

    public final void clickFeedback() {
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }

    /**
     * Needed after commentsList changes, because the adapter wraps the list and is not told when
     * it is changed directly.
     */
    public final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /** UI thread: the message is gone, so its comments screen closes. */
    public final void messageDeleted() {
        Toast.makeText(this, R.string.toast_del_message_sended_text, Toast.LENGTH_LONG).show();
        // RESULT_OK tells the launching screen that the message was deleted.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * One comment row: the server id, used as the like key, and the text shown.
     */
    public static final class Comment {
        public final String commentId, text;

        public Comment(String commentId, String text) {
            this.commentId = commentId;
            this.text = text;
        }
    }

    /** Liked comments get a filled heart. */
    public final class CommentsAdapter extends ArrayAdapter<Comment> {
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;

        public CommentsAdapter() {
            // Passing commentsList means the adapter reads the static list and does not copy it.
            super(City_Comments_List_Activity.this, android.R.layout.simple_list_item_1, commentsList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast holds because simple_list_item_1 is a single TextView.
            TextView row = (TextView) super.getView(position, convertView, parent);
            Comment comment = getItem(position);
            // The like set is read for every row. A missing "commidlike" set gives an empty
            // default, so every heart is hollow.
            boolean liked = prefs.getStringSet("commidlike", new HashSet<>()).contains(comment.commentId);
            row.setText((liked ? "\u2665 " : "\u2661 ") + comment.text);
            return row;
        }
    }

    /**
     * Callback for load_comments.php; both methods run on OkHttp's thread.
     */
    public final class CommentsTask implements Callback {
        public final OkHttpClient client = new OkHttpClient();

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read before posting, because the response cannot be read from the UI
            // thread afterwards.
            final String body = response.body().string();
            runOnUiThread(() -> {
                try {
                    // Rows are appended in order. If a row lacks ci or ct, the earlier rows stay
                    // in the list but refreshList is skipped.
                    JSONArray rows = new JSONArray(body);
                    for (int i = 0; i < rows.length(); i++)
                        commentsList.add(new Comment(rows.getJSONObject(i).getString("ci"), rows.getJSONObject(i).getString("ct")));
                    refreshList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A failed load is only printed, so the list stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Holds an OkHttpClient and a reference to this activity; no request is made in this class.
     */
    public final class DeleteMessageTask {
        public final OkHttpClient client = new OkHttpClient();
        public final City_Comments_List_Activity activity = City_Comments_List_Activity.this;
    }
}
