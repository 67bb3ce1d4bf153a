/*
 * Covers the main flows of the group screens against BackendServer: the followed-groups list,
 * liking, status toggling and opening a message, deleting, reposting through short links,
 * following, comments and composing a message with attachments. Static helpers seed server
 * messages, open a group's list, find a message's adapter position, wait for its bound row, take
 * the next started intent and fake a gallery video pick, and the rules tests reuse them.
 * Activities and BackendServer keep static state (messageList, the server maps, seq), so helpers
 * look things up by id instead of by fixed positions.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.BackendServer.BASE;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import server.BackendServer;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_HashTags_List_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

@RunWith(RobolectricTestRunner.class)
public class GroupMessagesTest {
    /** A message of this phone's user in the group, stored on the server. */
    static String message(String group, String status) throws Exception {
        // The server must be running before its maps are touched, and each call takes a new id
        // from the shared seq.
        BackendServer.start();
        String id = String.valueOf(++BackendServer.seq);
        // att is empty, so the message has no attachments. status is passed in because the screens
        // treat "0" and "1" differently.
        BackendServer.messages.put(id, new JSONObject().put("id", id).put("group_id", group).put("user_id", Device.ANDROID_ID)
                .put("text", "Тест " + id).put("type", "1").put("status", status).put("att", "").put("time", "1700009000"));
        return id;
    }

    static Group_Messages_List_Activity group(String id) throws Exception {
        return Device.start(Group_Messages_List_Activity.class, new Intent().putExtra("groupid", id));
    }

    /**
     * A linear scan of the activity's static messageList returns -1 when the id is not loaded,
     * which the callers treat as "not yet" or "gone".
     */
    static int position(String messageId) {
        for (int i = 0; i < Group_Messages_List_Activity.messageList.size(); i++)
            if (Group_Messages_List_Activity.messageList.get(i).messageId.equals(messageId)) return i;
        return -1;
    }

    static View row(Group_Messages_List_Activity a, String messageId) throws Exception {
        RecyclerView list = a.findViewById(R.id.messagesList);
        // The order matters: wait until the message is loaded, scroll so the RecyclerView binds
        // it, then wait for a bound holder. The position is looked up again each time because
        // loading can shift it.
        assertTrue(Device.await(() -> position(messageId) >= 0));
        list.scrollToPosition(position(messageId));
        assertTrue(Device.await(() -> list.findViewHolderForAdapterPosition(position(messageId)) != null));
        return list.findViewHolderForAdapterPosition(position(messageId)).itemView;
    }

    static Intent next(Activity a) throws Exception {
        // Peeking leaves the intent queued, so the getNextStartedActivity call below still
        // consumes it.
        Device.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Picks a video file of that name and size in the phone's gallery. */
    static void video(Group_Create_Message_Activity g, String name, long size) throws Exception {
        File file = new File(g.getCacheDir(), name);
        // setLength gives the file its exact size without writing its contents, so even a 600 MiB
        // case stays cheap.
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        }
        Uri uri = Uri.parse("content://gallery/video/" + name);
        // The uri is paired with the file's path through Device.gallery. The rules test shows that
        // a uri without this pairing is refused.
        Device.gallery(g, uri, file.getPath());
        shadowOf(g.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        // The 640×480 metadata is keyed by the file path, the same path given to Device.gallery.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        g.findViewById(R.id.addVideo).performClick();
        // The click starts the picker for a result, and feeding back RESULT_OK with the uri stands
        // in for the user's choice.
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void groupsList() throws Exception {
        Main_Activity main = Device.start(Main_Activity.class, null);
        // Following only group "12" before opening the list makes it show exactly one row, marked
        // with ★.
        main.getSharedPreferences("mysettings", 0).edit().putStringSet("followgroupid", Set.of("12")).commit();
        main.findViewById(R.id.myGroupsButton).performClick();
        Groups_List_Activity g = Device.start(Groups_List_Activity.class, next(main));
        ListView list = g.findViewById(R.id.groupsList);
        assertTrue(Device.await(() -> list.getCount() == 1));
        assertEquals("★ Дороги Татарстана", list.getItemAtPosition(0));
        list.performItemClick(null, 0, 0);
        assertEquals("12", next(g).getStringExtra("groupid"));
    }

    @Test
    public void groupMessages() throws Exception {
        String id = message("11", "0");
        // An att of "123" gives the message image slots up to 3, so the image3 view exists for the
        // tap at the end.
        BackendServer.messages.get(id).put("att", "123");
        Group_Messages_List_Activity a = group("11");
        assertEquals("Автомобилисты Казани", text(a.findViewById(R.id.groupName)));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        row(a, id).findViewById(R.id.like).performClick();
        // The first tap adds one like on the server and shows ♥. The second tap removes the id
        // from the mesidlike preference set.
        assertTrue(Device.await(() -> BackendServer.messages.get(id).optInt("likes") == 1));
        assertEquals("♥", text(row(a, id).findViewById(R.id.like)));
        row(a, id).findViewById(R.id.like).performClick();
        assertFalse(a.preferences.getStringSet("mesidlike", null).contains(id));
        row(a, id).findViewById(R.id.toggle).performClick();
        // The toggle changes the message's server status from "0" to "7".
        assertTrue(Device.await(() -> BackendServer.messages.get(id).optString("status").equals("7")));
        row(a, id).findViewById(R.id.messageText).performClick();
        Intent open = next(a);
        assertEquals(Group_Comments_List_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("Тест " + id, open.getStringExtra("text"));
        row(a, id).findViewById(R.id.image3).performClick();
        assertEquals(BASE + "images/groups/messages/" + id + "/3.jpg", next(a).getStringExtra("image_url"));
    }

    @Test
    public void deleteMessage() throws Exception {
        String id = message("12", "0");
        Group_Messages_List_Activity a = group("12");
        row(a, "803").findViewById(R.id.messageMenu).performClick();
        Device.dialog().findViewById(R.id.menuDelete).performClick();
        Device.settle(1000);
        assertNull(Device.toast());
        row(a, id).findViewById(R.id.messageMenu).performClick();
        Device.dialog().findViewById(R.id.menuDelete).performClick();
        // The test's own message must be gone both from the server and from messageList, while
        // "803" is still there.
        assertTrue(Device.await(() -> !BackendServer.messages.containsKey(id) && position(id) < 0 && position("803") >= 0));
        assertEquals(a.getString(R.string.toast_del_message_sended_text), Device.toast());
    }

    @Test
    public void repost() throws Exception {
        String id = message("11", "0");
        int groupReposts = BackendServer.groups.get("11").optInt("reposts");
        Group_Messages_List_Activity a = group("11");
        row(a, id).findViewById(R.id.repost).performClick();
        // The share is a chooser whose EXTRA_INTENT holds the text: the message text, a space,
        // then a short link under BASE + "s/".
        String shared = ((Intent) next(a).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("Тест " + id + " " + BASE + "s/"));
        // The link code after the last '/' is the key in BackendServer.links, and its target must
        // end with contentid and this message's id.
        assertTrue(BackendServer.links.get(shared.substring(shared.lastIndexOf('/') + 1)).getString("target").endsWith("contentid=" + id));
        assertTrue(Device.await(() -> BackendServer.messages.get(id).optInt("reposts") == 1));
        row(a, id).findViewById(R.id.messageMenu).performClick();
        Device.dialog().findViewById(R.id.menuRepostGroup).performClick();
        shared = ((Intent) next(a).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("Присоединяйтесь к группе Автомобилисты Казани " + BASE + "s/"));
        // The group's repost count is read before the screen opens, so the check is a +1 increase
        // and works whatever value the server was seeded with.
        assertTrue(Device.await(() -> BackendServer.groups.get("11").optInt("reposts") == groupReposts + 1));
    }

    @Test
    public void fromGroupScreen() throws Exception {
        Group_Messages_List_Activity a = group("11");
        row(a, "801").findViewById(R.id.messageMenu).performClick();
        Device.dialog().findViewById(R.id.menuAvatar).performClick();
        assertEquals(BASE + "images/groups/avatars/large/11.jpg", next(a).getStringExtra("image_url"));
        a.findViewById(R.id.hashtags).performClick();
        Intent tags = next(a);
        assertEquals(Group_HashTags_List_Activity.class.getName(), tags.getComponent().getClassName());
        assertEquals("11", tags.getStringExtra("groupid"));
        assertEquals(BASE, tags.getStringExtra("server"));
        a.findViewById(R.id.follow).performClick();
        // Each follow tap adds or removes this device's ANDROID_ID in the group's "fol" array.
        // After two taps the local followgroupid set is empty and the button reads "Подписаться"
        // again.
        assertTrue(Device.await(() -> BackendServer.groups.get("11").optJSONArray("fol").toString().contains(Device.ANDROID_ID)));
        a.findViewById(R.id.follow).performClick();
        assertTrue(Device.await(() -> !BackendServer.groups.get("11").optJSONArray("fol").toString().contains(Device.ANDROID_ID)));
        assertTrue(a.preferences.getStringSet("followgroupid", null).isEmpty());
        assertEquals("Подписаться", text(a.findViewById(R.id.follow)));
        // another phone, whose user has no name on the server, is sent to the profile to give one
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "271828");
        // A second activity is built here after ANDROID_ID was changed, and the 500 ms settle lets
        // its loading finish before the write tap.
        Group_Messages_List_Activity b = Robolectric.buildActivity(Group_Messages_List_Activity.class, new Intent().putExtra("groupid", "11")).setup().get();
        Device.settle(500);
        b.findViewById(R.id.writeMessage).performClick();
        Device.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(My_Profile_Activity.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void comments() throws Exception {
        Group_Messages_List_Activity a = group("11");
        row(a, "801").findViewById(R.id.messageText).performClick();
        Group_Comments_List_Activity c = Device.start(Group_Comments_List_Activity.class, next(a));
        ListView list = c.findViewById(R.id.commentsList);
        // The expected row count is taken from the server's comments for "801", so the test does
        // not depend on how many comments were seeded.
        int count = BackendServer.comments.values().stream().filter(o -> o.optString("message_id").equals("801")).toArray().length;
        assertTrue(Device.await(() -> list.getCount() == count));
        c.findViewById(R.id.messageText).performClick();
        assertEquals("Пробка на мосту Миллениум", ((TextView) Device.dialog().findViewById(android.R.id.message)).getText().toString());
        c.findViewById(R.id.writeComment).performClick();
        AlertDialog terms = Device.dialog();
        ((CheckBox) terms.findViewById(R.id.checkAgreement)).setChecked(true);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        c.commentInput.setText("Проверка");
        Device.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> list.getCount() == count + 1));
        assertEquals(1, c.preferences.getInt("termsofuse", 0));
        // The delete target is found by ANDROID_ID in the static commentList, because the new
        // comment's position depends on the seeded comments.
        int mine = Group_Comments_List_Activity.commentList.indexOf(Group_Comments_List_Activity.commentList.stream()
                .filter(o -> o.optString("user_id").equals(Device.ANDROID_ID)).findFirst().get());
        list.performItemClick(null, mine, mine);
        Device.choose(Device.dialog(), 0);
        assertTrue(Device.await(() -> list.getCount() == count));
        assertEquals(c.getString(R.string.toast_del_comment_text), Device.toast());
        c.onBackPressed();
        // After a comment was added and deleted in this session, the result carries "true".
        assertEquals("true", shadowOf(c).getResultIntent().getStringExtra("updatecomment"));
    }

    @Test
    public void writeMessage() throws Exception {
        Group_Messages_List_Activity a = group("11");
        a.findViewById(R.id.writeMessage).performClick();
        // The intent is kept so its result can be returned to the list screen at the end.
        Intent write = shadowOf(a).getNextStartedActivityForResult().intent;
        Group_Create_Message_Activity g = Device.start(Group_Create_Message_Activity.class, write);
        // The screen is ready once messageId is set and the hashtag spinner has two entries.
        assertTrue(Device.await(() -> !g.messageId.isEmpty() && g.hashtagSpinner.getCount() == 2));
        g.findViewById(R.id.cameraEmoji).performClick();
        Uri image = Uri.parse("content://gallery/image/1");
        // Three bytes are enough for the image pick, and it takes slot 1, so the video added next
        // takes slot 2.
        shadowOf(g.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        g.findViewById(R.id.addImage).performClick();
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        video(g, "clip.mp4", 3000);
        String id = g.messageId;
        assertTrue(Device.await(() -> BackendServer.files.containsKey("videos/groups/messages/" + id + "/2.mp4")
                && BackendServer.files.containsKey("images/groups/messages/" + id + "/1.jpg") && g.previewImage.getVisibility() == View.VISIBLE));
        g.findViewById(R.id.send).performClick();
        assertTrue(Device.await(g::isFinishing));
        JSONObject m = BackendServer.messages.get(id);
        // The stored fields are checked together: the camera emoji followed by the button text,
        // type "2", hi "21", and att "12", which lists the used slots 1 and 2.
        assertEquals("📸" + g.getString(R.string.button_camera_text) + "|2|21|12", m.getString("text") + "|" + m.getString("type") + "|" + m.getString("hi") + "|" + m.getString("att"));
        // Passing the create screen's result back to the list is what makes the new message appear
        // there.
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, shadowOf(g).getResultIntent());
        assertTrue(Device.await(() -> position(id) >= 0));
    }
}
