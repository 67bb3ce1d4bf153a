/*
 * Robolectric tests for the screens Main_Activity's page buttons open, plus the image viewer: city
 * messages and their comments, the feed, privacy, support, terms of use and Open_Image_Activity.
 * The page helper clicks a button on a started Main_Activity, checks which class the intent names,
 * and starts that class with the same intent, so extras arrive as the app sends them. cities, row,
 * longPress and comments build on it to reach one city message. Tests that empty a shared
 * BackendServer map refill it in finally, and tests that add entries use ids of their own such as
 * 9601.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.menu.Privacy_Activity;
import tat.example.ildar.seer.menu.Support_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /** The screen a Main_Activity menu button opens, started with the intent the button sends. */
    static <T extends Activity> T page(Main_Activity main, int button, Class<T> type) throws Exception {
        // getNextStartedActivity consumes the intent, so every page call needs its own button
        // click, even for the same page twice.
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Device.start(type, intent);
    }

    /**
     * Opens the cities page from a fresh Main_Activity and waits until the list holds at least one
     * message.
     */
    static City_Messages_List_Activity cities() throws Exception {
        City_Messages_List_Activity c = page(Device.start(Main_Activity.class, null), R.id.citiesButton, City_Messages_List_Activity.class);
        assertTrue(Device.await(() -> c.messagesList.getCount() > 0));
        return c;
    }

    /**
     * Walks the loaded messages from index 0 and returns the first position whose mi equals
     * messageId.
     */
    static int row(City_Messages_List_Activity c, String messageId) {
        for (int i = 0; ; i++) if (c.messages.get(i).optString("mi").equals(messageId)) return i;
    }

    /**
     * Calls the list's long-click listener directly with a null view, passing the row as both
     * position and id.
     */
    static void longPress(City_Messages_List_Activity c, int row) {
        c.messagesList.getOnItemLongClickListener().onItemLongClick(c.messagesList, null, row, row);
    }

    /**
     * Clicks the message's row and starts City_Comments_List_Activity with the very intent that
     * click produced.
     */
    static City_Comments_List_Activity comments(String messageId) throws Exception {
        City_Messages_List_Activity c = cities();
        c.messagesList.performItemClick(null, row(c, messageId), 0);
        return Device.start(City_Comments_List_Activity.class, shadowOf(c).getNextStartedActivity());
    }

    static void putCityMessage(String id, String author) throws Exception {
        // The author decides the delete outcome on the comments screen: this device's id lets the
        // message be deleted, while another id leaves it in place.
        BackendServer.cityMessages.put(id, new JSONObject().put("id", id).put("user_id", author).put("text", "Моё").put("st_or_vip", "1"));
    }

    @Test
    public void cityMessages() throws Exception {
        City_Messages_List_Activity c = cities();
        // Every server message becomes one row, and the progress view is INVISIBLE once loading
        // ends.
        assertEquals(BackendServer.cityMessages.size(), c.messagesList.getCount());
        assertEquals(View.INVISIBLE, c.progressView.getVisibility());
        int row = row(c, "601");
        longPress(c, row);
        // Negative in the long-press menu closes it and clears menuDialogShown, yet the row stays
        // checked.
        Device.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle(100);
        assertFalse(c.menuDialogShown);
        assertEquals(row, c.messagesList.getCheckedItemPosition());
        longPress(c, row);
        // Menu item 0 opens the author's profile; message 601's author on the server is 234567.
        Device.choose(Device.dialog(), 0);
        assertEquals("234567", shadowOf(c).getNextStartedActivity().getStringExtra("user_id"));
    }

    @Test
    public void noMessagesDialog() throws Exception {
        // A copy keeps the messages so finally can refill the shared map whatever the outcome.
        Map<String, JSONObject> saved = new LinkedHashMap<>(BackendServer.cityMessages);
        BackendServer.cityMessages.clear();
        try {
            City_Messages_List_Activity c = Device.start(City_Messages_List_Activity.class, null);
            // With no messages the screen raises a dialog; its positive button closes it and
            // clears dialogShown.
            assertTrue(Device.await(() -> c.dialogShown));
            AlertDialog d = Device.dialog();
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Device.settle(100);
            assertFalse(d.isShowing());
            assertFalse(c.dialogShown);
        } finally {
            BackendServer.cityMessages.putAll(saved);
        }
    }

    @Test
    public void likeCommentAndDeleteMessage() throws Exception {
        putCityMessage("9601", Device.ANDROID_ID);
        BackendServer.cityComments.put("9651", new JSONObject().put("id", "9651").put("message_id", "9601").put("text", "Ответ"));
        City_Comments_List_Activity com = comments("9601");
        ListView list = com.findViewById(R.id.commentsList);
        assertTrue(Device.await(() -> list.getCount() == 1));
        // Clicking a comment stores its id in the commidlike set and prefixes a heart, U+2665, and
        // a space to its row text.
        list.performItemClick(null, 0, 0);
        assertEquals(Set.of("9651"), com.prefs.getStringSet("commidlike", null));
        assertEquals("\u2665 Ответ", ProfileTest.text(list.getAdapter().getView(0, null, list)));
        // The delete goes through because this device wrote the message: the screen finishes and
        // toasts, and the server drops the message with its comment.
        com.findViewById(R.id.deleteMessageButton).performClick();
        Device.choose(Device.dialog(), 0);
        assertTrue(Device.await(com::isFinishing));
        assertEquals(com.getString(R.string.toast_del_message_sended_text), Device.toast());
        assertFalse(BackendServer.cityMessages.containsKey("9601"));
        assertFalse(BackendServer.cityComments.containsKey("9651"));
    }

    @Test
    public void othersMessageStays() throws Exception {
        putCityMessage("9602", "123456");
        City_Comments_List_Activity com = comments("9602");
        com.findViewById(R.id.deleteMessageButton).performClick();
        Device.choose(Device.dialog(), 0);
        // With no toast to wait for, a fixed 700 ms settle gives the delete time to act before
        // checking that the screen stayed open.
        Device.settle(700);
        assertFalse(com.isFinishing());
        assertTrue(BackendServer.cityMessages.containsKey("9602"));
    }

    @Test
    public void feedAndItsToast() throws Exception {
        Main_Activity main = Device.start(Main_Activity.class, null);
        Feed_Posts_List_Activity f = page(main, R.id.feedButton, Feed_Posts_List_Activity.class);
        ListView list = f.findViewById(R.id.postsList);
        // One row per server post.
        assertTrue(Device.await(() -> list.getCount() == BackendServer.posts.size()));
        Map<String, JSONObject> saved = new LinkedHashMap<>(BackendServer.posts);
        // With posts emptied, a second feed page shows nothing_found_text as a toast; finally
        // restores the posts.
        BackendServer.posts.clear();
        try {
            Feed_Posts_List_Activity empty = page(main, R.id.feedButton, Feed_Posts_List_Activity.class);
            assertTrue(Device.await(() -> empty.getString(R.string.nothing_found_text).equals(Device.toast())));
        } finally {
            BackendServer.posts.putAll(saved);
        }
    }

    @Test
    public void privacySupportTerms() throws Exception {
        Main_Activity main = Device.start(Main_Activity.class, null);
        Privacy_Activity privacy = page(main, R.id.privacyButton, Privacy_Activity.class);
        // The click sound is marked loaded before the click whose playback is then checked.
        shadowOf(privacy.soundPool).notifyResourceLoaded(R.raw.click, true);
        privacy.findViewById(R.id.privacyText).performClick();
        assertTrue(shadowOf(privacy.soundPool).wasResourcePlayed(R.raw.click));
        Support_Activity support = page(main, R.id.supportButton, Support_Activity.class);
        shadowOf(support.soundPool).notifyResourceLoaded(R.raw.click, true);
        support.findViewById(R.id.supportButton).performClick();
        AlertDialog d = Device.dialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(100);
        assertFalse(d.isShowing());
        assertTrue(shadowOf(support.soundPool).wasResourcePlayed(R.raw.click));
        Terms_Of_Use_Activity terms = page(main, R.id.termsButton, Terms_Of_Use_Activity.class);
        // Accepting stores termsofuse 1 and hides the button; a newly opened terms page also
        // starts with it hidden.
        terms.findViewById(R.id.acceptButton).performClick();
        assertEquals(1, terms.preferences.getInt("termsofuse", 0));
        assertEquals(View.GONE, terms.findViewById(R.id.acceptButton).getVisibility());
        assertEquals(View.GONE, page(main, R.id.termsButton, Terms_Of_Use_Activity.class).findViewById(R.id.acceptButton).getVisibility());
    }

    @Test
    public void openImageAndReport() throws Exception {
        // The image_url extra points at a large avatar under BackendServer.BASE, and the view gets
        // a drawable once the download ends.
        Open_Image_Activity o = Device.start(Open_Image_Activity.class,
                new Intent().putExtra("image_url", BackendServer.BASE + "images/users/avatars/large/123/123456.jpg"));
        assertTrue(Device.await(() -> ((ImageView) o.findViewById(R.id.imageView)).getDrawable() != null));
        shadowOf(o.soundPool).notifyResourceLoaded(R.raw.click, true);
        assertTrue(o.soundLoaded);
        // Report's first choice sends the report at once, shown by the toast, and plays the click
        // sound.
        o.findViewById(R.id.reportButton).performClick();
        Device.choose(Device.dialog(), 0);
        assertEquals(o.getString(R.string.toast_report_sended), Device.toast());
        assertTrue(shadowOf(o.soundPool).wasResourcePlayed(R.raw.click));
    }
}
