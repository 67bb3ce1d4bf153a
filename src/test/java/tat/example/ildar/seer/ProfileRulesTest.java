/*
 * Robolectric tests for the edge rules of the two profile screens: blocked users, reports, offline
 * and unknown users, avatar links and the avatar upload chain. reply stores fixed JSON bytes in
 * BackendServer.files under a prefix plus path and returns BASE plus that prefix. The test assigns
 * that value to the screen's serverUrl, so later requests go under the prefix and get the set
 * answer. Screens are opened and driven through ProfileTest's other, me, choose and pick helpers.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tat.example.ildar.seer.ProfileTest.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {
    /** Points the screen at a served path under prefix whose replies the test sets. */
    static String reply(String prefix, String path, String json) {
        BackendServer.files.put(prefix + path, json.getBytes(StandardCharsets.UTF_8));
        return BackendServer.BASE + prefix;
    }

    @Test
    public void blockedUserIsNotLoaded_emptyReplyFillsNothing() throws Exception {
        // The id is already in blockuserid when the screen opens, so the profile is not loaded:
        // the status shows the blocked text and the progress bar is GONE.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit().putStringSet("blockuserid", Set.of("345678")).commit();
        Other_Profile_Activity a = ProfileTest.other("345678");
        Device.settle(500);
        assertTrue(a.isBlocked);
        assertEquals(a.getString(R.string.blocked_user_text), text(a.statusText));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        a.reportButton.performClick();
        // For a blocked user, the report menu's item 1 offers unblock instead of block.
        assertEquals(a.getString(R.string.unblock_user_text), Device.dialog().getListView().getAdapter().getItem(1));
        // Unblocking loads from a reply of [], so the bar ends INVISIBLE while nothing replaces
        // the blocked text.
        a.serverUrl = reply("empty/", "users/profiles/load_other_profile.php", "[]");
        Device.choose(Device.dialog(), 1);
        assertTrue(Device.await(() -> a.progressBar.getVisibility() == View.INVISIBLE));
        assertEquals(a.getString(R.string.blocked_user_text), text(a.statusText));
    }

    @Test
    public void blockAfterReportStoresTheUser() throws Exception {
        Other_Profile_Activity a = ProfileTest.other("123456");
        // Item 0 reports, confirmed by the toast. Item 1 blocks, which stores the id in
        // blockuserid and sets isBlocked.
        ProfileTest.choose(a, 0);
        assertTrue(Device.await(() -> a.getString(R.string.toast_report_sended).equals(Device.toast())));
        ProfileTest.choose(a, 1);
        assertEquals(Set.of("123456"), a.settings.getStringSet("blockuserid", null));
        assertTrue(a.isBlocked);
    }

    @Test
    public void offlineNoAvatarAndAnonymous() throws Exception {
        Other_Profile_Activity a = ProfileTest.other("345678");
        // User 345678 loads as Олег, offline and in mode 0. The avatar has a background, and
        // clicking it starts nothing.
        assertTrue(Device.await(() -> "Олег".equals(text(a.statusText))));
        assertEquals(a.getString(R.string.text_offline), text(a.onlineText));
        assertEquals(0, a.mode);
        assertNotNull(a.avatarImageView.getBackground());
        a.avatarImageView.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // An id the server does not know shows anonim_text.
        Other_Profile_Activity unknown = ProfileTest.other("999001");
        assertTrue(Device.await(() -> unknown.getString(R.string.anonim_text).equals(text(unknown.statusText))));
        // an avatar of a user whose id is shorter than its folder name
        BackendServer.users.put("12", new JSONObject().put("id", "12").put("nm", "Ян").put("usim", "1"));
        Other_Profile_Activity shortId = ProfileTest.other("12");
        assertTrue(Device.await(() -> shortId.mode == 1));
        shortId.avatarImageView.performClick();
        // The large avatar link uses the id as both folder and file name, 12/12.jpg.
        assertEquals(BackendServer.BASE + "images/users/avatars/large/12/12.jpg", shadowOf(shortId).getNextStartedActivity().getStringExtra("image_url"));
    }

    @Test
    public void avatarFormatAndCancelledPick() throws Exception {
        My_Profile_Activity a = ProfileTest.me("0", true);
        // A .webp pick is refused with a toast, yet imagePath keeps it. The cancelled pick after
        // it leaves the path, adds no toast and opens no dialog.
        ProfileTest.pick(a, "photo.webp", Activity.RESULT_OK);
        assertEquals(a.getString(R.string.image_not_support_format), Device.toast());
        ProfileTest.pick(a, "photo.jpg", Activity.RESULT_CANCELED);
        assertTrue(a.imagePath.endsWith(".webp"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // a gallery row with no file path
        a.findViewById(R.id.changeAvatarButton).performClick();
        // The result is fed back to the exact intent the button started. The toast count rising to
        // 2 shows a data Uri with no file path is refused.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/none")));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void confirmAndUploadResults() throws Exception {
        My_Profile_Activity a = ProfileTest.me("0", true);
        String error = a.getString(R.string.image_has_been_error_sended);
        // confirm "0": error, nothing uploaded; confirm "1" then upload "0": error, picked file dropped
        a.serverUrl = reply("c0/", "users/profiles/confirm_avatar.php", "[{\"result\":\"0\"}]");
        ProfileTest.pick(a, "photo.jpg", Activity.RESULT_OK);
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> error.equals(Device.toast())));
        assertNotNull(a.imagePath);
        // Under "u0/" confirm answers 1 and upload answers 0, so the error is toasted, imagePath
        // is cleared and the user's usim stays "0".
        reply("u0/", "users/profiles/confirm_avatar.php", "[{\"result\":\"1\"}]");
        a.serverUrl = reply("u0/", "users/profiles/upload_avatar.php", "[{\"result\":\"0\"}]");
        ProfileTest.pick(a, "photo.png", Activity.RESULT_OK);
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> a.imagePath == null));
        assertEquals(error, Device.toast());
        assertEquals("0", ProfileTest.user().optString("usim"));
        // empty confirm reply: no toast, no upload
        a.serverUrl = reply("e/", "users/profiles/confirm_avatar.php", "[]");
        ProfileTest.pick(a, "photo.gif", Activity.RESULT_OK);
        int toasts = ShadowToast.shownToastCount();
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No toast is expected, so a fixed 500 ms settle comes before the count is compared; the
        // .gif path stays picked.
        Device.settle(500);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(a.imagePath.endsWith(".gif"));
        // an avatar flag that is no number after the upload
        reply("n/", "users/profiles/confirm_avatar.php", "[{\"result\":\"1\"}]");
        reply("n/", "users/profiles/upload_avatar.php", "[{\"result\":\"1\"}]");
        // Confirm and upload both answer 1, but check_usim returns an empty usim, which ends in
        // profile_load_error.
        a.serverUrl = reply("n/", "users/profiles/check_usim.php", "[{\"usim\":\"\"}]");
        ProfileTest.pick(a, "photo.bmp", Activity.RESULT_OK);
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> a.getString(R.string.profile_load_error).equals(Device.toast())));
    }
}
