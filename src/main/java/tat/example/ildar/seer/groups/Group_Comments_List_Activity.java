/*
 * Shows one group message at the top and its comments below, and lets the current user add or
 * remove their own comments. onCreate reads the message from the intent, wires the buttons and
 * starts the first load. loadComments posts a request, and CommentsLoader parses the reply on a
 * network thread, then swaps it into commentList and rows on the UI thread. The two lists are
 * filled in the same order, so a list position picks the matching JSON comment. Writing is gated
 * by the terms-of-use setting, and the arguments of the last load are kept so onResume can repeat
 * it.
 */
package tat.example.ildar.seer.groups;

import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.form;
import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.post;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.DeleteCommentClickListener;
import tat.example.ildar.seer.DialogNoOpListener;
import tat.example.ildar.seer.DismissDialogListener;
import tat.example.ildar.seer.GroupCommentsClickListener;
import tat.example.ildar.seer.MultiActionClickListener;
import tat.example.ildar.seer.ProfileOrCommentClickListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.ViewActionClickListener;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * One group message with its comments. The message arrives as extras from the message list, which
 * gets "updatecomment" back.
 */
public class Group_Comments_List_Activity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen and outlives it; index i holds the
     * JSON behind row i of the list.
     */
    public static final ArrayList<JSONObject> commentList = new ArrayList<>();
    /**
     * Display text for adapter, one "nm: text" string per entry of commentList, in the same order.
     */
    public final ArrayList<String> rows = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public SharedPreferences preferences;
    public SoundPool soundPool;
    public int clickSoundId, messageKind;
    /**
     * profileOpened makes the next onResume reload the comments; commentsChanged is what
     * onBackPressed hands to the result runnable.
     */
    public boolean profileOpened, commentsChanged;
    public EditText commentInput;
    /**
     * selectedCommentId starts empty and is set only when the user opens the options of their own
     * comment; the request fields hold the arguments of the last loadComments call.
     */
    public String serverUrl, groupId, messageId, messageOwnerId, messageText, messageDate, commentText, selectedCommentId = "",
            requestTarget, requestPage, requestFilter, requestSort, requestOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_comments_list_activity);
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        messageId = intent.getStringExtra("messageid");
        messageKind = intent.getIntExtra("kind", 0);
        messageOwnerId = intent.getStringExtra("ownerid");
        messageText = intent.getStringExtra("text");
        messageDate = intent.getStringExtra("date");
        // Base server address; every endpoint path in this class is appended to it.
        serverUrl = getResources().getString(R.string.reg_ru);
        preferences = getSharedPreferences("mysettings", MODE_PRIVATE);
        soundPool = new SoundPool.Builder().build();
        clickSoundId = soundPool.load(this, R.raw.click, 1);

        TextView header = findViewById(R.id.messageText);
        header.setText(messageText);
        header.setOnClickListener(new ViewActionClickListener(1, this));
        ((TextView) findViewById(R.id.messageDate)).setText(messageDate);
        findViewById(R.id.refresh).setOnClickListener(new GroupCommentsClickListener(this, 1));
        findViewById(R.id.writeComment).setOnClickListener(v -> {
            // A stored 1 means the terms were accepted; any other value, including the default 0
            // for a missing key, shows the terms first.
            if (preferences.getInt("termsofuse", 0) == 1)
                showCommentDialog();
            else
                showTermsDialog();
        });
        ListView list = findViewById(R.id.commentsList);
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Relies on commentList and rows having the same order and length, which CommentsLoader
        // keeps by clearing and refilling both together.
        list.setOnItemClickListener((parent, view, position, id) -> showCommentOptions(commentList.get(position)));
        // First load: page "0" and empty filter, sort and option.
        loadComments(messageId, 0, "0", "", "", "");
    }

    /** Loads the comments of target and keeps the arguments for a reload. */
    public final void loadComments(String target, int mode, String page, String filter, String sort, String option) {
        // Stored before the request, so a later reload from onResume repeats the same target and
        // page.
        requestTarget = target;
        requestPage = page;
        requestFilter = filter;
        requestSort = sort;
        requestOption = option;
        CommentsLoader loader = new CommentsLoader();
        // Only the user, group id, target and page go into the form; the reply arrives on an
        // OkHttp thread.
        loader.client.newCall(post(serverUrl + "groups/comments/load_comments.php", form(currentUserId(), "group_id", groupId, "message_id", target, "page", page)))
                .enqueue(loader);
    }

    /** My own comment: delete it, or go to my profile. */
    public final void showCommentOptions(JSONObject comment) {
        // Comments written by other users open no dialog.
        if (!comment.optString("user_id").equals(currentUserId()))
            return;
        // Kept in a field so the listeners of the dialog can tell which comment was chosen.
        selectedCommentId = comment.optString("id");
        // Item 0 is the delete entry and is handled by MultiActionClickListener with code 2.
        new AlertDialog.Builder(this).setItems(new String[]{getResources().getString(R.string.comment_delete)}, new MultiActionClickListener(this, 2))
                .setPositiveButton(R.string.group_my_profile, new OpenProfileDialogListener(this))
                .setNegativeButton(R.string.cancel_button_text, new DismissDialogListener(1)).show();
    }

    public final void showTermsDialog() {
        View view = View.inflate(this, R.layout.dialog_user_agreement, null);
        CheckBox checkBox = view.findViewById(R.id.checkAgreement);
        AlertDialog alert = new AlertDialog.Builder(this).setView(view).setTitle(R.string.title_terms_of_use).setMessage(R.string.alert_terms_of_use)
                .setPositiveButton(R.string.ok_button_text, null).setNegativeButton(R.string.cancel_button_text, new DialogNoOpListener(1))
                .setCancelable(false).show();
        // Set after show(), so a click without the tick keeps the dialog open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new TermsOfUseClickListener(this, checkBox, alert));
    }

    /**
     * Continues straight to the comment dialog once the terms are accepted.
     */
    public final void onTermsAccepted() {
        showCommentDialog();
    }

    public final void showCommentDialog() {
        // A new field each time the dialog opens, kept on the activity so code outside this method
        // can read the typed text.
        commentInput = new EditText(this);
        commentInput.setHint(R.string.comment_hint);
        new AlertDialog.Builder(this).setView(commentInput)
                .setPositiveButton(R.string.group_send, new ProfileOrCommentClickListener(this, 1))
                .setNegativeButton(R.string.cancel_button_text, new DeleteCommentClickListener(this, 1)).show();
    }

    /** Shows the whole message: its date and text. */
    public final void showMessage(String messageId, int code, int kind, String ownerId, String text, String date) {
        // Only date, as the title, and text are used; the other arguments have no effect.
        new AlertDialog.Builder(this).setTitle(date).setMessage(text).setPositiveButton(R.string.ok_button_text, null).show();
    }

    public final void onDialogClosed() {
        playClickSound();
    }

    @Override
    public void onResume() {
        super.onResume();
        // False on the first onResume after onCreate, so the initial load is not repeated.
        if (profileOpened) {
            profileOpened = false;
            // Repeats the last load with the kept arguments.
            loadComments(requestTarget, 2, requestPage, requestFilter, requestSort, requestOption);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; the result runnable gets commentsChanged on the UI thread
        // instead.
        runOnUiThread(new CommentsResultRunnable(this, commentsChanged));
    }

    public final void showToast(String text) {
        // Posted to the UI thread so that network callbacks can call it.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    public final String currentUserId() {
        return DeviceInfo.getUserId(getContentResolver());
    }

    public final void playClickSound() {
        // Volume 0.12 on both channels, priority 1, no loop, normal rate.
        soundPool.play(clickSoundId, 0.12F, 0.12F, 1, 0, 1.0F);
    }

    /**
     * Base for the request tasks: each one gets its own OkHttpClient and a handle on this
     * activity.
     */
    public class Task {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Comments_List_Activity outer = Group_Comments_List_Activity.this;
    }

    public final class CreateCommentTask extends Task {
    }

    public final class DeleteCommentTask extends Task {
    }

    /** Replaces the list with the reply's array of comments. */
    public final class CommentsLoader implements Callback {
        /**
         * loadComments uses this client for the call whose reply this same object then receives.
         */
        public final OkHttpClient client = new OkHttpClient();

        @Override
        public final void onResponse(Call call, Response response) {
            try {
                // A reply that is not 2xx is closed and turned into an IOException, caught below,
                // so the list stays as it was.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // Parsed on the network thread; a body that is not a JSON array throws
                // JSONException, which is only logged.
                JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
                runOnUiThread(() -> {
                    // Clearing and refilling both lists here, on the UI thread, keeps them in step
                    // with each other and with the adapter.
                    commentList.clear();
                    rows.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject comment = jsonArray.optJSONObject(i);
                        commentList.add(comment);
                        // For example {"nm":"A","text":"hi"} gives the row "A: hi"; a missing key
                        // gives an empty string.
                        rows.add(comment.optString("nm") + ": " + comment.optString("text"));
                    }
                    adapter.notifyDataSetChanged();
                });
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            // Network failures are only logged; the user sees no message.
            e.printStackTrace();
        }
    }
}
