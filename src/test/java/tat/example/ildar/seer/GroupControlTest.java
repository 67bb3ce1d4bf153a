/*
 * Robolectric tests that drive the group screens against the in-process BackendServer and check
 * both the UI (toasts, list contents, finishing) and the groups and hashtags the server stores.
 * ownGroup seeds a group whose admin is Device.ANDROID_ID, group opens its messages screen, open
 * follows a click to the activity it starts, and pick answers a pending image picker. Each test
 * changes state through real clicks and dialogs and waits with Device.await instead of fixed
 * pauses.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import tat.example.ildar.seer.groups.*;

@RunWith(RobolectricTestRunner.class)
public class GroupControlTest {
    /** A group whose admin is this device. */
    static String ownGroup() throws Exception {
        // seq is shared server state, so every call gets a fresh id that cannot collide with
        // seeded groups such as "11".
        String id = String.valueOf(++BackendServer.seq);
        // img starts as "0"; changeGroup later expects "1" once a picked image has been saved.
        BackendServer.groups.put(id, new JSONObject().put("id", id).put("gn", "Старое").put("gd", "Описание").put("gts", "1").put("gvs", "1")
                .put("aui", Device.ANDROID_ID).put("gae", "me@example.com").put("gaai", "42").put("img", "0").put("fol", new JSONArray()));
        return id;
    }

    /** Starts the screen a click on view in from starts. */
    static <T extends Activity> T open(Activity from, int view, Class<T> type) throws Exception {
        from.findViewById(view).performClick();
        // getNextStartedActivity returns the intent the click started, so the extras set by the
        // source screen reach the new one.
        return Device.start(type, shadowOf(from).getNextStartedActivity());
    }

    static Group_Messages_List_Activity group(String id) throws Exception {
        Group_Messages_List_Activity a = Device.start(Group_Messages_List_Activity.class, new Intent().putExtra("groupid", id));
        Device.await(() -> a.ownerStatus != null);
        return a;
    }

    /** Answers the image picker the last click opened with a picture. */
    static void pick(Activity a) throws Exception {
        // A file URI to a picture under stubs/server, resolved against the working directory.
        Uri image = Uri.fromFile(new File("stubs/server/img/group.png").getAbsoluteFile());
        // Replies to the pending startActivityForResult with RESULT_OK and the image as its data.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    @Test
    public void changeGroup() throws Exception {
        String id = ownGroup();
        Group_Messages_List_Activity g = group(id);
        assertEquals(View.VISIBLE, g.settingsButton.getVisibility());
        Group_Change_Activity a = open(g, R.id.groupSettings, Group_Change_Activity.class);
        // Waiting for the loaded name keeps the server reply from overwriting the edit below.
        assertTrue(Device.await(() -> a.nameInput.getText().toString().equals("Старое")));
        a.nameInput.setText("Новое");
        a.findViewById(R.id.pickImageButton).performClick();
        pick(a);
        a.findViewById(R.id.saveButton).performClick();
        assertTrue(Device.await(a::isFinishing));
        assertEquals("Изменения сохранены", Device.toast());
        assertEquals("Новое", BackendServer.groups.get(id).getString("gn"));
        assertEquals("1", BackendServer.groups.get(id).getString("img"));
        Group_Change_Activity b = Device.start(Group_Change_Activity.class, new Intent().putExtra("groupid", id));
        // gaeValue set means the group data has loaded, so delete acts on a filled screen.
        assertTrue(Device.await(() -> b.gaeValue != null));
        b.findViewById(R.id.deleteButton).performClick();
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(b::isFinishing));
        assertEquals("Группа удалена", Device.toast());
        assertFalse(BackendServer.groups.containsKey(id));
    }

    @Test
    public void createGroup() throws Exception {
        // nanoTime makes the name unique, so the lookup below finds this test's group among all
        // stored ones.
        String name = "Группа " + System.nanoTime();
        Group_Create_Activity a = open(Device.start(Groups_List_Activity.class, null), R.id.createGroup, Group_Create_Activity.class);
        a.nameInput.setText(name);
        // The first click, with no image yet, opens the picker that pick answers; the second click
        // submits.
        a.findViewById(R.id.createButton).performClick();
        pick(a);
        a.findViewById(R.id.createButton).performClick();
        assertTrue(Device.await(a::isFinishing));
        assertEquals("Группа создана", Device.toast());
        JSONObject g = BackendServer.groups.values().stream().filter(o -> o.optString("gn").equals(name)).findFirst().get();
        assertEquals(Device.ANDROID_ID, g.getString("aui"));
        assertEquals("1", g.getString("img"));
    }

    @Test
    public void followers() throws Exception {
        Group_Followers_List_Activity a = open(group("11"), R.id.groupCounts, Group_Followers_List_Activity.class);
        // At least three rows, matching the followers seeded for group "11" on the server.
        assertTrue(Device.await(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() >= 3));
        assertTrue(Group_Followers_List_Activity.followers.toString().contains("Марина"));
        assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
    }

    @Test
    public void hashtagPlace() throws Exception {
        String id = ownGroup();
        String hi = String.valueOf(++BackendServer.seq);
        // Empty lat and lon mean the hashtag has no place yet.
        BackendServer.hashtags.put(hi, new JSONObject().put("id", hi).put("group_id", id).put("hn", "пробки").put("lat", "").put("lon", ""));
        Group_HashTags_List_Activity list = Device.start(Group_HashTags_List_Activity.class, new Intent().putExtra("server", BackendServer.BASE)
                .putExtra("groupid", id).putExtra("control", 0));
        ListView rows = list.listView;
        assertTrue(Device.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        // Taps the only row, which starts the map screen captured next.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Group_HashTag_Map_Activity a = Device.start(Group_HashTag_Map_Activity.class, shadowOf(list).getNextStartedActivity());
        assertTrue(Device.await(() -> a.map != null));
        // The place is taken from the camera target, so the 55.5 set here is the latitude the
        // server must store.
        a.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(55.5, 49.5), 14));
        a.findViewById(R.id.addLocationButton).performClick();
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(a::isFinishing));
        assertEquals("Место добавлено к хештегу", Device.toast());
        assertEquals("55.5", BackendServer.hashtags.get(hi).getString("lat"));
    }

    @Test
    public void createHashtag() throws Exception {
        String id = ownGroup();
        Group_HashTags_List_Activity a = open(group(id), R.id.hashtags, Group_HashTags_List_Activity.class);
        a.findViewById(R.id.createHashtagButton).performClick();
        ((EditText) ((android.view.ViewGroup) Device.dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("ремонт");
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> a.listView.getAdapter() != null && a.listView.getAdapter().getCount() == 1));
        // The list shows the name with a # prefix added.
        assertEquals("#ремонт", a.listView.getAdapter().getItem(0));
        assertEquals("Хештег создан", Device.toast());
    }
}
