/*
 * Tests refusal and boundary paths of the group admin screens: a non-admin edit, server replies
 * checked by calling the create and upload callbacks directly, follower paging, and sounds in the
 * hashtag dialogs. Fake responses are built with OkHttp so callbacks can run without a network
 * call, and no() closes the latest dialog and runs its queued handler.
 */
package tat.example.ildar.seer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import tat.example.ildar.seer.groups.*;

@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {
    /**
     * The exact toast text that every refused or malformed reply below must produce.
     */
    static final String ERROR = "Ошибка отправки, попробуйте ещё раз";

    static Response reply(String json) {
        // A 200 reply with a JSON body and a placeholder request, enough for onResponse to parse
        // the body.
        return new Response.Builder().request(new Request.Builder().url(BackendServer.BASE).build()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(json, MediaType.get("application/json"))).build();
    }

    /** Taps the latest dialog's "no" and lets its handler run. */
    static AlertDialog no() throws Exception {
        AlertDialog d = Device.dialog();
        d.getButton(BUTTON_NEGATIVE).performClick();
        // A settle of 0 still runs the work the click posted, so the caller sees the dialog's
        // final state.
        Device.settle(0);
        return d;
    }

    @Test
    public void nonAdminChangeRefused() throws Exception {
        Group_Change_Activity a = Device.start(Group_Change_Activity.class, new Intent().putExtra("groupid", "11"));
        // An empty gaeValue after loading is the state in which the edit is refused.
        assertTrue(Device.await(() -> "".equals(a.gaeValue)));
        a.nameInput.setText("Чужое");
        a.findViewById(R.id.pickImageButton).performClick();
        GroupControlTest.pick(a);
        a.findViewById(R.id.saveButton).performClick();
        assertTrue(Device.await(() -> ERROR.equals(Device.toast())));
        // After the refusal the screen is neither sending nor finishing, the progress bar is
        // hidden again and the server name is unchanged.
        assertFalse(a.isSending || a.isFinishing());
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
        assertNotEquals("Чужое", BackendServer.groups.get("11").getString("gn"));
    }

    @Test
    public void createRepliesChecked() throws Exception {
        Group_Create_Activity a = Device.start(Group_Create_Activity.class, null);
        a.isSending = true;
        // The callback runs with a null call. Both "[]" and a result of "0" count as failures:
        // they clear isSending and show ERROR.
        new GroupCreateCallback(a.new CreateGroupTask()).onResponse(null, reply("[]"));
        assertFalse(a.isSending);
        assertEquals(ERROR, Device.toast());
        a.isSending = true;
        new GroupCreateCallback(a.new CreateGroupTask()).onResponse(null, reply("[{\"result\":\"0\"}]"));
        assertFalse(a.isSending);
        assertEquals(ERROR, Device.toast());
        a.isSending = true;
        a.progressBar.setVisibility(View.VISIBLE);
        // An upload result of "2" clears isSending and hides the progress bar, but does not finish
        // the screen.
        new ImageUploadCallback(a.new UploadImageTask()).onResponse(null, reply("[{\"result\":\"2\"}]"));
        assertFalse(a.isSending || a.isFinishing());
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void followersEmptyAndPaged() throws Exception {
        String id = GroupControlTest.ownGroup();
        Group_Followers_List_Activity a = Device.start(Group_Followers_List_Activity.class, new Intent().putExtra("groupid", id));
        assertTrue(Device.await(() -> "Ничего не найдено".equals(Device.toast())));
        JSONArray fol = BackendServer.groups.get(id).getJSONArray("fol");
        // 25 extra followers, "90" to "924", are added on top of the empty list.
        for (int i = 0; i < 25; i++)
            fol.put("9" + i);
        a.loadFollowers(0);
        // The first page holds 20 followers, so remainingCount is 25 − 20 = 5.
        assertTrue(Device.await(() -> Group_Followers_List_Activity.followers.size() == 20 && !a.isLoading));
        assertEquals(5, a.remainingCount);
        // Selecting row 19, the last loaded row, triggers the next page. That adds the other 5 and
        // moves nextPage to "2".
        a.listView.setSelection(19);
        assertTrue(Device.await(() -> Group_Followers_List_Activity.followers.size() == 25));
        assertEquals("2", a.nextPage);
    }

    @Test
    public void placedHashtagAndDialogSounds() throws Exception {
        String id = GroupControlTest.ownGroup();
        Group_HashTag_Map_Activity m = Device.start(Group_HashTag_Map_Activity.class, new Intent().putExtra("groupid", id)
                .putExtra("hashtagid", "22").putExtra("latitude", "55.77").putExtra("longitude", "49.2").putExtra("showmarker", true));
        // The marker and the camera both come from the latitude and longitude passed as strings in
        // the intent.
        assertEquals(55.77, m.map.markers.get(0).getPosition().latitude, 0);
        assertEquals(49.2, m.map.getCameraPosition().target.longitude, 0);
        m.findViewById(R.id.addLocationButton).performClick();
        no();
        // No click is played before the sound pool reports the resource as loaded. After
        // notifyResourceLoaded, the same action plays it.
        assertFalse(shadowOf(m.soundPool).wasResourcePlayed(R.raw.click));
        shadowOf(m.soundPool).notifyResourceLoaded(R.raw.click, true);
        m.findViewById(R.id.addLocationButton).performClick();
        no();
        assertTrue(shadowOf(m.soundPool).wasResourcePlayed(R.raw.click));
        Group_HashTags_List_Activity h = Device.start(Group_HashTags_List_Activity.class, new Intent().putExtra("server", BackendServer.BASE).putExtra("groupid", id));
        h.findViewById(R.id.createHashtagButton).performClick();
        // Pressing "no" in the create-hashtag dialog closes it and still plays the click.
        assertFalse(no().isShowing());
        assertTrue(shadowOf(h.soundPool).wasResourcePlayed(R.raw.click));
    }
}
