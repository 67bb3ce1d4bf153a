/*
 * Checks the edge rules of the group screens against the in-process BackendServer under
 * Robolectric: rejected video picks and a failed send when creating a message, a group id whose
 * list screen finishes at once, a message whose text opens nothing, and comment actions taken
 * after their server data was removed. Each test drives an activity through the Device and
 * GroupMessagesTest helpers, then reads toasts, view state and the server's maps. All tests share
 * BackendServer's static maps and its seq counter, so new ids come from incrementing seq, never
 * from fixed values.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

@RunWith(RobolectricTestRunner.class)
public class GroupMessagesRulesTest {
    @Test
    public void createMessage_videoChecksAndFailedSend() throws Exception {
        Group_Create_Message_Activity g = Device.start(Group_Create_Message_Activity.class, new Intent().putExtra("groupid", "99"));
        // messageId is filled in after the screen starts, and every upload path below is keyed by
        // it, so the test waits for it first.
        assertTrue(Device.await(() -> !g.messageId.isEmpty()));
        assertNull(g.hashtags);
        // Only 3000 bytes, the same size that writeMessage accepts as clip.mp4, so the .avi name
        // alone triggers the unsupported-format toast.
        GroupMessagesTest.video(g, "clip.avi", 3000);
        assertEquals(g.getString(R.string.toast_not_supported_video_format), Device.toast());
        // 600L << 20 is 600 × 1,048,576 = 629,145,600 bytes, which triggers the too-big toast
        // instead of the format toast.
        GroupMessagesTest.video(g, "long.mp4", 600L << 20);
        assertEquals(g.getString(R.string.toast_very_big_file), Device.toast());
        // a gallery row with no file path
        g.findViewById(R.id.addVideo).performClick();
        // This uri was never passed to Device.gallery and has no stream registered, and it is
        // refused with the same toast as a wrong extension.
        shadowOf(g).receiveResult(shadowOf(g).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/video/none")));
        assertEquals(g.getString(R.string.toast_not_supported_video_format), Device.toast());
        // None of the three rejected picks used an attachment slot, so the next accepted video
        // must land in slot 1.
        assertEquals(0, g.attachmentCount);
        // rejected videos take no slot
        GroupMessagesTest.video(g, "big.mp4", 6L << 20);
        // The uploaded file's key combines messageId with slot 1, which confirms that the earlier
        // rejects took no slot.
        assertTrue(Device.await(() -> BackendServer.files.containsKey("videos/groups/messages/" + g.messageId + "/1.mp4")));
        assertEquals("100%", g.slotText1.getText().toString());
        assertEquals("1", g.attachmentIndexes);
        g.findViewById(R.id.send).performClick();
        // While a send is in flight the button stays disabled, so a second tap cannot start a
        // second send.
        assertFalse(g.sendButton.isEnabled());
        assertTrue(Device.await(() -> g.sendButton.isEnabled()));
        // The send fails here, so the button comes back, an error toast appears and the screen
        // stays open rather than finishing.
        assertEquals(g.getString(R.string.image_has_been_error_sended), Device.toast());
        assertFalse(g.isFinishing());
        g.onBackPressed();
        // Leaving after a failed send returns updatemessage as the string "false", not a boolean
        // extra.
        assertEquals("false", shadowOf(g).getResultIntent().getStringExtra("updatemessage"));
    }

    @Test
    public void messages_hiddenGroupPlaceholderAvatarAndClosedMessage() throws Exception {
        // Opening group "99" makes the messages screen finish straight away.
        assertTrue(GroupMessagesTest.group("99").isFinishing());
        String id = GroupMessagesTest.message("12", "1");
        Group_Messages_List_Activity a = GroupMessagesTest.group("12");
        ImageView avatar = a.findViewById(R.id.groupAvatar);
        assertTrue(Device.await(() -> avatar.getDrawable() instanceof BitmapDrawable));
        // The avatar ends up as a bitmap exactly 96 pixels wide.
        assertEquals(96, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        GroupMessagesTest.row(a, id).findViewById(R.id.messageText).performClick();
        // With status "1", tapping the text starts no activity. With status "0" in groupMessages,
        // the same tap opens the comments screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void comments_termsEmptyTextAndRejectedReplies() throws Exception {
        // The comment id comes from the same seq counter as message ids, so it cannot collide with
        // a message created in this run.
        String id = GroupMessagesTest.message("12", "0"), comment = String.valueOf(++BackendServer.seq);
        BackendServer.comments.put(comment, new JSONObject().put("id", comment).put("group_id", "12").put("message_id", id)
                .put("user_id", Device.ANDROID_ID).put("text", "мой"));
        Group_Comments_List_Activity c = Device.start(Group_Comments_List_Activity.class,
                new Intent().putExtra("groupid", "12").putExtra("messageid", id));
        ListView list = c.findViewById(R.id.commentsList);
        assertTrue(Device.await(() -> list.getCount() == 1));
        // The comment and its message are removed from the server only after the list has shown
        // the row, so the later actions target data that no longer exists.
        BackendServer.comments.remove(comment);
        BackendServer.messages.remove(id);
        list.performItemClick(null, 0, 0);
        // Choosing item 0 on a vanished comment shows no toast within 1000 ms. In the comments
        // test, the same choice shows the delete toast.
        Device.choose(Device.dialog(), 0);
        Device.settle(1000);
        assertNull(Device.toast());
        c.findViewById(R.id.writeComment).performClick();
        AlertDialog terms = Device.dialog();
        // Pressing OK without ticking the agreement only shows the terms toast: the dialog stays
        // open and termsofuse stays 0.
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(c.getString(R.string.toast_terms_of_use), Device.toast());
        assertTrue(terms.isShowing());
        assertEquals(0, c.preferences.getInt("termsofuse", 0));
        terms.findViewById(R.id.checkAgreement).performClick();
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog write = Device.dialog();
        // Sending empty text closes the write dialog and leaves commentText null.
        write.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> !write.isShowing()));
        assertNull(c.commentText);
        c.findViewById(R.id.writeComment).performClick();
        c.commentInput.setText("поздно");
        Device.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle(1000);
        // Non-empty text is kept in commentText even though the message has been removed from the
        // server.
        assertEquals("поздно", c.commentText);
        c.onBackPressed();
        // No comment was added, so the result carries "false".
        assertEquals("false", shadowOf(c).getResultIntent().getStringExtra("updatecomment"));
    }
}
