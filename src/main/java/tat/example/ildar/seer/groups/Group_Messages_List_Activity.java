/*
 * Shows one group's header (name, description, counts, avatar, follow and settings buttons) and
 * its message feed, and sends the group's requests. onCreate reads the group id and the server
 * URL, then D kind 4 builds the screen. initToolbar must run before initViews, because
 * refreshFollowState needs followButton and preferences. loadMessages fires the group-info request
 * and the feed request in parallel. The feed reply replaces the static messageList on the UI
 * thread, and the adapter then redraws from it. Follows and likes are mirrored locally in the
 * string sets "followgroupid" and "mesidlike". The static form and post helpers are also used by
 * other group screens.
 */
package tat.example.ildar.seer.groups;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.D;
import tat.example.ildar.seer.F;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.ProfileOrMarkerDialogListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.ViewActionClickListener;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * One group's header and messages, opened with the "groupid" extra. The message and comment screens
 * are started for a result, and a "true" result reloads the feed.
 */
public class Group_Messages_List_Activity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this screen and outlives it. It is only
     * replaced whole, on the UI thread, by MessagesLoader, and the adapter reads it by position.
     */
    public static final ArrayList<MessageItem> messageList = new ArrayList<>();
    /**
     * preferences is set to the same object as settings in initToolbar; both are null until then.
     */
    public SharedPreferences settings, preferences;
    /**
     * myName starts empty, so writeMessage asks for a profile name until it is set;
     * pendingDeleteId holds the id passed to requestDeleteMessage.
     */
    public String serverUrl, baseUrl, groupId, myName = "", groupName = "", groupDescription, ownerStatus, subscriptionStatus,
            adminUserId, adminName, pendingDeleteId = "", selectedMessageId, previousMessageId, selectedShareUrl, repostGroupId, repostText;
    public int userCount, messageCount, clickSoundId;
    /**
     * When set, the next onResume clears it and reloads once.
     */
    public boolean openedProfile;
    public ProgressBar progressBar, shareProgressBar;
    public Button followButton, settingsButton;
    public SoundPool soundPool;
    public MessagesAdapter adapter;
    public AlertDialog menu;

    /** A form with user_id and the name/value pairs. */
    public static MultipartBody.Builder form(String userId, String... fields) {
        // fields alternate name and value: form(id, "group_id", "7") sends user_id=id and
        // group_id=7. An odd count makes fields[i + 1] throw ArrayIndexOutOfBoundsException.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", userId);
        for (int i = 0; i < fields.length; i += 2)
            body.addFormDataPart(fields[i], fields[i + 1]);
        return body;
    }

    public static Request post(String url, MultipartBody.Builder body) {
        // Builds the multipart body and sends it as POST to url.
        return new Request.Builder().url(url).method("POST", body.build()).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_messages_list_activity);
        groupId = getIntent().getStringExtra("groupid");
        // Both URLs hold the same resource string, and request paths are appended to it directly.
        baseUrl = serverUrl = getResources().getString(R.string.reg_ru);
        soundPool = new SoundPool.Builder().build();
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        // D's default branch sets settings, builds the screen and loads.
        runOnUiThread(new D(4, this));
    }

    public final void initToolbar() {
        // Follow and like state is read through preferences, so it must point at settings before
        // any of those calls.
        preferences = settings;
        followButton = findViewById(R.id.follow);
        settingsButton = findViewById(R.id.groupSettings);
    }

    public final void initViews() {
        // Both fields refer to the same view.
        shareProgressBar = progressBar = findViewById(R.id.progressBar);
        RecyclerView list = findViewById(R.id.messagesList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new MessagesAdapter());
        // Reads followButton and preferences, so initToolbar must have run first.
        refreshFollowState();
    }

    public final void initListeners() {
        followButton.setOnClickListener(v -> follow());
        findViewById(R.id.hashtags).setOnClickListener(new ViewActionClickListener(2, new MessageHolder()));
        findViewById(R.id.writeMessage).setOnClickListener(v -> writeMessage());
        findViewById(R.id.groupCounts).setOnClickListener(v -> startActivity(new Intent(this, Group_Followers_List_Activity.class).putExtra("groupid", groupId)));
        settingsButton.setOnClickListener(v -> startActivity(new Intent(this, Group_Change_Activity.class).putExtra("groupid", groupId)));
    }

    public final void loadMessages() {
        progressBar.setVisibility(View.VISIBLE);
        LoadGroupInfoTask task = new LoadGroupInfoTask();
        // Group info and the feed are requested independently, so either reply can arrive first.
        task.client.newCall(post(serverUrl + "groups/load_group_info.php", form(currentUserId(), "group_id", groupId))).enqueue(new GroupInfoCallback(task));
        reloadMessages();
    }

    public final void reloadMessages() {
        MessagesLoader loader = new MessagesLoader();
        loader.client.newCall(post(serverUrl + "groups/messages/load_messages.php", form(currentUserId(), "group_id", groupId))).enqueue(loader);
    }

    /** Fills the header after the group info arrived. */
    public final void showGroupInfo() {
        setTitle(groupName);
        ((TextView) findViewById(R.id.groupName)).setText(groupName);
        ((TextView) findViewById(R.id.groupDescription)).setText(groupDescription);
        ((TextView) findViewById(R.id.groupCounts)).setText(getResources().getString(R.string.group_counts, userCount, messageCount));
        ImageView avatarView = findViewById(R.id.groupAvatar);
        // Only an ownerStatus of exactly "1" shows settings; null or any other value hides it.
        settingsButton.setVisibility("1".equals(ownerStatus) ? View.VISIBLE : View.GONE);
        // The avatar is requested by group id from the small-avatar folder, and the callback gets
        // the name, the view and the id for handling the result.
        Picasso.get().load(serverUrl + "images/groups/avatars/small/" + groupId + ".jpg").into(avatarView, new AvatarLoadCallback(this, groupName, avatarView, groupId));
    }

    /** A coloured square with the first letter of text. */
    public final Bitmap createPlaceholderAvatar(long id, String text) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The hue is id * 47 mod 360, so id 3 gives 141, at saturation 0.5 and value 0.8; the same
        // id always gives the same colour.
        canvas.drawColor(Color.HSVToColor(new float[]{id * 47 % 360, 0.5f, 0.8f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(48);
        paint.setTextAlign(Paint.Align.CENTER);
        // substring(0, 1) throws on an empty text, so callers must pass at least one character. x
        // 48 with centred alignment and baseline 64 place the letter in the middle of the 96-pixel
        // square.
        canvas.drawText(text.substring(0, 1).toUpperCase(), 48, 64, paint);
        return bitmap;
    }

    public final void writeMessage() {
        playClickSound();
        // An empty myName means no profile name yet, so a dialog is shown instead of opening the
        // composer.
        if (myName.equals(""))
            new AlertDialog.Builder(this).setMessage(R.string.group_no_name_text)
                    .setPositiveButton(R.string.group_my_profile, new ProfileOrMarkerDialogListener(this, 1))
                    .setNegativeButton(R.string.cancel_button_text, null).show();
        else
            startActivityForResult(new Intent(this, Group_Create_Message_Activity.class).putExtra("groupid", groupId), 1);
    }

    public final void openMessage(String messageId) {
        // Linear scan over the loaded feed; an id not present does nothing, and a duplicated id
        // would start the screen once per match.
        for (MessageItem item : messageList)
            if (item.messageId.equals(messageId))
                startActivityForResult(new Intent(this, Group_Comments_List_Activity.class).putExtra("groupid", groupId).putExtra("messageid", messageId)
                        .putExtra("kind", item.type).putExtra("ownerid", item.reference).putExtra("text", item.note).putExtra("date", item.flags), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are ignored. A null intent, for example after back, never
        // reloads.
        if (data != null && ("true".equals(data.getStringExtra("updatemessage")) || "true".equals(data.getStringExtra("updatecomment"))))
            loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the profile screen: the nickname may be set now.
        if (openedProfile) {
            // Cleared before loading, so one return from the profile gives exactly one reload.
            openedProfile = false;
            loadMessages();
        }
    }

    public final boolean isFollowed() {
        // A missing set counts as empty, so the group is then not followed.
        return preferences.getStringSet("followgroupid", new HashSet<>()).contains(groupId);
    }

    public final void follow() {
        playClickSound();
        boolean followed = isFollowed();
        // The request is sent without waiting, and the local state below changes whatever the
        // server answers.
        new OkHttpClient().newCall(post(serverUrl + (followed ? "groups/unfollow_group.php" : "groups/follow_group.php"), form(currentUserId(), "group_id", groupId)))
                .enqueue(new SilentCallback());
        if (followed) {
            // Unfollowing updates the screen through VisibilityRunnable kind 1, while following is
            // recorded inline below.
            runOnUiThread(new VisibilityRunnable(this, 1));
        } else {
            // The set returned by getStringSet must not be modified, so it is copied before adding
            // the id.
            Set<String> ids = new HashSet<>(preferences.getStringSet("followgroupid", new HashSet<>()));
            ids.add(groupId);
            preferences.edit().putStringSet("followgroupid", ids).apply();
            refreshFollowState();
        }
    }

    public final void refreshFollowState() {
        followButton.setText(isFollowed() ? R.string.group_unfollow : R.string.group_follow);
    }

    public final void refreshLikes() {
        // Rebinding every row makes each like label re-read "mesidlike".
        adapter.notifyDataSetChanged();
    }

    public final void dismissMenu() {
        if (menu != null)
            menu.dismiss();
    }

    public final void resetState() {
        dismissMenu();
    }

    public final void showToast(String text) {
        // Posts to the UI thread, so it can be called from OkHttp callback threads.
        runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_LONG).show());
    }

    public final String currentUserId() {
        return DeviceInfo.getUserId(getContentResolver());
    }

    public final void playClickSound() {
        soundPool.play(clickSoundId, 0.12F, 0.12F, 1, 0, 1.0F);
    }

    public final void clickFeedback() {
        playClickSound();
    }

    public static void requestDeleteMessage(Group_Messages_List_Activity activity, String messageId) {
        // The id is recorded before the request is sent, so it is set when DeleteMessageCallback
        // runs.
        activity.pendingDeleteId = messageId;
        DeleteMessageTask task = activity.new DeleteMessageTask();
        task.client.newCall(post(activity.serverUrl + "groups/messages/delete_message.php", form(activity.currentUserId(), "message_id", messageId, "group_id", activity.groupId)))
                .enqueue(new DeleteMessageCallback(task));
    }

    /**
     * Opens the attachment of the tapped thumbnail. Codes 1 and 2 are the first two thumbnails; the
     * last two are numbered from 3 for type 4, from 5 for type 7 and from 4 for the other types.
     */
    public static void startAction(Group_Messages_List_Activity activity, String messageId, int code, int type, String flags, String imageHash, String thumbUrl) {
        // k indexes imageHash. Code 3 gives k 2 for type 4, k 0 for type 7 and k 1 otherwise; code
        // 5 for type 7 gives k 2.
        int k = code <= 2 ? code - 1 : code - (type == 4 ? 1 : type == 7 ? 3 : 2);
        // F kind 1 shows all four views, also those without an attachment.
        if (k < imageHash.length())
            activity.startActivity(new Intent(activity, Open_Image_Activity.class).putExtra("image_url", thumbUrl + imageHash.charAt(k) + ".jpg"));
    }

    /** Action 1 is a like, kept locally too; the reply is the updated feed. */
    public static void sendMessageAction(Group_Messages_List_Activity activity, String messageId, int action, int status, String reference, String label, String note) {
        activity.playClickSound();
        if (action == 1) {
            // The like is stored locally and the rows redrawn before the server answers; the set
            // is copied because the returned one must not be changed.
            Set<String> liked = new HashSet<>(activity.preferences.getStringSet("mesidlike", new HashSet<>()));
            liked.add(messageId);
            activity.preferences.edit().putStringSet("mesidlike", liked).apply();
            activity.refreshLikes();
        }
        // The reply is handled by the same loader as a normal load, so the feed becomes whatever
        // the server returns.
        MessagesLoader loader = activity.new MessagesLoader();
        loader.client.newCall(post(activity.serverUrl + "groups/messages/message_action.php",
                form(activity.currentUserId(), "message_id", messageId, "group_id", activity.groupId, "action", String.valueOf(action)))).enqueue(loader);
    }

    /**
     * One feed row parsed from the server's JSON; every key is required, so a missing one throws
     * and the whole load is dropped.
     */
    public static final class MessageItem {
        public final String messageId, reference, label, note, shareUrl, flags, imageHash, thumbUrl;
        public final int type, status;

        public MessageItem(JSONObject o, String serverUrl) throws JSONException {
            messageId = o.getString("id");
            type = o.getInt("type");
            status = o.getInt("status");
            reference = o.getString("user_id");
            label = o.getString("nm");
            // note and shareUrl both hold the message text.
            note = shareUrl = o.getString("text");
            // "time" is in seconds and is multiplied to milliseconds, then formatted in the
            // device's time zone.
            flags = DateFormat.format("dd.MM.yyyy HH:mm", o.getLong("time") * 1000).toString();
            // Slot numbers of the attachments, e.g. "12"; they are stored under thumbUrl.
            imageHash = o.getString("att");
            // Ends with "/", so attachment k is thumbUrl + imageHash.charAt(k) + ".jpg": "12"
            // gives 1.jpg and 2.jpg in the message's folder.
            thumbUrl = serverUrl + "images/groups/messages/" + messageId + "/";
        }
    }

    /**
     * Passed to the options menu; the adapter fills title with the group name.
     */
    public static final class MessageEntry {
        public final String messageId, title;

        public MessageEntry(String messageId, String title) {
            this.messageId = messageId;
            this.title = title;
        }
    }

    public final class MessageListHolder {
        /**
         * outer and activity refer to the same activity instance.
         */
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this, activity = outer;
    }

    public final class MessageHolder {
        public final Group_Messages_List_Activity activity = Group_Messages_List_Activity.this;
    }

    /** The options dialog of one message. */
    public final class MessageMenu {
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this;

        public MessageMenu(MessageEntry entry) {
            View view = View.inflate(outer, R.layout.group_message_menu, null);
            view.findViewById(R.id.menuDelete).setOnClickListener(new DeleteMessageClickListener(this, entry));
            view.findViewById(R.id.menuAvatar).setOnClickListener(new OpenAvatarClickListener(this));
            view.findViewById(R.id.menuRepostGroup).setOnClickListener(new RepostGroupClickListener(this, entry));
            // Kept in the field so dismissMenu can close it; opening another menu replaces the
            // reference.
            menu = new AlertDialog.Builder(outer).setView(view).show();
        }
    }

    /**
     * Each request gets its own client, and its callback reaches the activity through outer.
     */
    public class Task {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Messages_List_Activity outer = Group_Messages_List_Activity.this;
    }

    public final class LoadGroupInfoTask extends Task {
    }

    public final class DeleteMessageTask extends Task {
    }

    /** Replaces the feed with the reply's array of messages. */
    public final class MessagesLoader implements Callback {
        public final OkHttpClient client = new OkHttpClient();

        @Override
        public final void onResponse(Call call, Response response) {
            try {
                // A non-success status is closed and rethrown into the shared catch, where it is
                // only logged and the feed stays as it was.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
                ArrayList<MessageItem> items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++)
                    items.add(new MessageItem(jsonArray.getJSONObject(i), serverUrl));
                // The list is cleared, refilled and announced in one UI-thread step, so the
                // adapter never sees a half-filled list.
                runOnUiThread(() -> {
                    messageList.clear();
                    messageList.addAll(items);
                    adapter.notifyDataSetChanged();
                });
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }
    }

    public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {
        public final MessageListHolder holder = new MessageListHolder();

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageViewHolder row, int position) {
            MessageItem item = messageList.get(position);
            View view = row.itemView;
            ((TextView) view.findViewById(R.id.messageName)).setText(item.label);
            ((TextView) view.findViewById(R.id.messageDate)).setText(item.flags);
            TextView text = view.findViewById(R.id.messageText), like = view.findViewById(R.id.like);
            text.setText(item.note);
            text.setOnClickListener(new MessageOpenClickListener(holder, item));
            // The like label comes from the local "mesidlike" set, not from the server's status.
            boolean liked = preferences.getStringSet("mesidlike", new HashSet<>()).contains(item.messageId);
            like.setText(liked ? R.string.group_liked : R.string.group_like);
            // A liked row's tap removes the like through RemoveLikedMessageRunnable; an unliked
            // row sends one through MessageSendClickListener.
            like.setOnClickListener(liked ? v -> new RemoveLikedMessageRunnable(holder, item).run() : new MessageSendClickListener(holder, item));
            view.findViewById(R.id.toggle).setOnClickListener(new MessageToggleClickListener(holder, item));
            view.findViewById(R.id.toggleAlt).setOnClickListener(new MessageToggleAltClickListener(holder, item));
            view.findViewById(R.id.toggleB).setOnClickListener(new MessageToggleBClickListener(holder, item));
            view.findViewById(R.id.repost).setOnClickListener(new RepostClickListener(holder, item));
            // Each tap builds a new dialog for this message, titled with the group's name.
            view.findViewById(R.id.messageMenu).setOnClickListener(v -> new MessageMenu(new MessageEntry(item.messageId, groupName)));
            row.images[0].setOnClickListener(new MessageFlagClickListener(holder, item));
            row.images[1].setOnClickListener(new MessageShareClickListener(holder, item));
            row.images[2].setOnClickListener(new MessageTypeClickListener(holder, item));
            row.images[3].setOnClickListener(new MultiActionClickListener(holder, 0, item));
            int count = item.imageHash.length();
            // Only the first view is visible when there is at least one attachment. Each of the
            // first four attachments is loaded into its view even while hidden; for "12", image2
            // gets 2.jpg but stays gone until F kind 1 runs.
            for (int k = 0; k < 4; k++) {
                row.images[k].setVisibility(k < Math.min(count, 1) ? View.VISIBLE : View.GONE);
                if (k < count)
                    Picasso.get().load(item.thumbUrl + item.imageHash.charAt(k) + ".jpg").into(row.images[k]);
            }
            // F kind 1 shows the other three attachment views.
            if (count > 1)
                view.post(new F(1, row));
        }

        @Override
        public int getItemCount() {
            // Counts the shared static list, so every instance of the screen shows the same feed.
            return messageList.size();
        }

        public final class MessageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView[] images;
            /**
             * These refer to images[1] to images[3], the views F kind 1 reveals.
             */
            public final ImageView firstRevealView, secondRevealView, thirdRevealView;

            public MessageViewHolder(View view) {
                super(view);
                images = new ImageView[]{view.findViewById(R.id.image1), firstRevealView = view.findViewById(R.id.image2),
                        secondRevealView = view.findViewById(R.id.image3), thirdRevealView = view.findViewById(R.id.image4)};
            }
        }
    }
}
