/*
 * Robolectric tests of two profile screens, another user's and the device user's own, run against
 * BackendServer, whose static users, reports and files maps the tests both seed and inspect. The
 * helpers set the state up first: terms accepted in preferences and a server record for the device
 * user. They then start the activity through Device, click buttons and dialog items, and wait on
 * Device.await before asserting on views, preferences and the server maps. Those maps outlive a
 * single test, so tests undo what they add or count from what was already there.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.Other_Profile_Activity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * AVA is the server file key of the device user's large avatar: loadMyProfile puts an image
     * there before loading, and changeAvatar expects the upload to land on it.
     */
    static final String ME = Device.ANDROID_ID, AVA = "images/users/avatars/large/314/" + ME + ".jpg";

    /**
     * Stores termsofuse=1 in the mysettings preferences with commit, which writes synchronously,
     * so an activity started afterwards shows no terms dialog; the two terms tests skip this so
     * that the dialog appears.
     */
    static void acceptTerms() {
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", 0).edit().putInt("termsofuse", 1).commit();
    }

    static String text(View view) {
        return ((android.widget.TextView) view).getText().toString();
    }

    /** Another user's profile, started with the extra City_Messages_List_Activity's author item sends. */
    static Other_Profile_Activity other(String userId) throws Exception {
        // The returned activity may still be loading, so callers wait on mode, the status text or
        // the progress bar before reading it.
        acceptTerms();
        return Device.start(Other_Profile_Activity.class, new Intent().putExtra("user_id", userId));
    }

    static void choose(Other_Profile_Activity a, int item) {
        // In these tests item 0 of the report menu sends a report on the user and item 1 toggles
        // blocking.
        a.reportButton.performClick();
        Device.choose(Device.dialog(), item);
    }

    /**
     * Tests read this record to see what the activity sent, and clearAndResetStatus also puts a
     * status into it.
     */
    static JSONObject user() {
        return BackendServer.users.get(ME);
    }

    /** My profile (started with no extras, as the app does) once the device user's record has loaded. */
    static My_Profile_Activity me(String usim, boolean terms) throws Exception {
        // Rewrites the record on every call: usim is "0" or "1" as the test needs, and mr "7" is
        // what loadMyProfile expects in fourthCounterText.
        BackendServer.users.put(ME, new JSONObject().put("id", ME).put("nm", "Тестер").put("status", "Жду").put("usim", usim).put("mr", "7"));
        if (terms) acceptTerms();
        My_Profile_Activity a = Device.start(My_Profile_Activity.class, null);
        // The nickname reads Тестер only once the record has arrived, so this wait marks the end
        // of loading.
        assertTrue(Device.await(() -> "Тестер".equals(text(a.nickNameText))));
        return a;
    }

    /**
     * Answers the dialog that the button opens with which (BUTTON_POSITIVE or BUTTON_NEGATIVE),
     * lets 100 ms of work run, and returns the dialog so callers can check that it closed.
     */
    static AlertDialog confirm(Activity a, int button, int which) throws Exception {
        a.findViewById(button).performClick();
        AlertDialog d = Device.dialog();
        d.getButton(which).performClick();
        Device.settle(100);
        return d;
    }

    static byte[] png() throws Exception {
        // The path is relative to the working directory, so tests must run from the project root.
        return Files.readAllBytes(Paths.get("stubs/server/img/photo.png"));
    }

    /** The gallery hands back a MediaStore row whose file is named name. */
    static void pick(My_Profile_Activity a, String name, int result) throws Exception {
        // The click must come first: it starts the pick for a result, and the result below is
        // delivered to that started intent.
        a.findViewById(R.id.changeAvatarButton).performClick();
        File file = new File(a.getCacheDir(), name);
        Files.write(file.toPath(), png());
        Uri row = Uri.parse("content://gallery/images/" + name);
        Device.gallery(a, row, file.getPath());
        // The returned Intent carries row as its data, as a gallery pick does; result decides
        // whether the pick counts.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, result, new Intent().setData(row));
        Device.settle(100);
    }

    @Test
    public void loadAndShow() throws Exception {
        // last is set to now in seconds so the user reads as online, and it is removed after
        // loading because the users map is shared with later tests.
        BackendServer.users.get("234567").put("last", System.currentTimeMillis() / 1000);
        Other_Profile_Activity a = other("234567");
        assertTrue(Device.await(() -> a.progressBar.getVisibility() == View.INVISIBLE && a.mode == 1));
        BackendServer.users.get("234567").remove("last");
        assertEquals("Марина", text(a.statusText));
        assertEquals("5", text(a.rateText));
        assertEquals(a.getString(R.string.text_online), text(a.onlineText));
        // PicassoDrawable is package-private in Picasso, so it is matched by its simple name.
        assertTrue(Device.await(() -> a.avatarImageView.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void blockAndUnblock() throws Exception {
        Other_Profile_Activity a = other("345678");
        assertTrue(Device.await(() -> "Олег".equals(text(a.statusText))));
        // Blocking stores the id in the blockuserid set, hides the rate and replaces the status;
        // choosing item 1 again undoes all of this, leaving an empty set rather than null.
        choose(a, 1);
        assertTrue(a.isBlocked);
        assertEquals(Set.of("345678"), a.settings.getStringSet("blockuserid", null));
        assertEquals(a.getString(R.string.blocked_user_text), text(a.statusText));
        assertEquals(View.GONE, a.rateText.getVisibility());
        choose(a, 1);
        assertFalse(a.isBlocked);
        assertTrue(a.settings.getStringSet("blockuserid", null).isEmpty());
        assertTrue(Device.await(() -> "Олег".equals(text(a.statusText))));
        assertEquals(View.VISIBLE, a.rateText.getVisibility());
    }

    @Test
    public void report() throws Exception {
        Other_Profile_Activity a = other("123456");
        // The reports list is shared across tests, so its earlier size marks where this test's
        // reports begin.
        int before = BackendServer.reports.size();
        choose(a, 0);
        assertTrue(Device.await(() -> a.getString(R.string.toast_report_sended).equals(Device.toast())));
        assertEquals("123456", BackendServer.reports.get(before).optString("user_id"));
        // a second report names the same user
        choose(a, 0);
        // The second report arrives later, so the size is awaited before index before+1 is read.
        assertTrue(Device.await(() -> BackendServer.reports.size() == before + 2));
        assertEquals("123456", BackendServer.reports.get(before + 1).optString("user_id"));
    }

    @Test
    public void avatarOpensLarge() throws Exception {
        Other_Profile_Activity a = other("123456");
        assertTrue(Device.await(() -> a.mode == 1));
        a.avatarImageView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Open_Image_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals(BackendServer.BASE + "images/users/avatars/large/123/123456.jpg", open.getStringExtra("image_url"));
    }

    @Test
    public void termsUntilAccepted() throws Exception {
        // The activity is built by hand, without acceptTerms, so that the controller can pause and
        // resume it.
        Device.prepare(RuntimeEnvironment.getApplication());
        ActivityController<Other_Profile_Activity> c = Robolectric.buildActivity(Other_Profile_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Other_Profile_Activity.class).putExtra("user_id", "123456")).setup();
        AlertDialog terms = Device.dialog();
        // Accepting with the agreement box unchecked only shows the terms toast, and the dialog
        // stays open.
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(c.get().getString(R.string.toast_terms_of_use), Device.toast());
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.button).performClick();
        assertFalse(terms.isShowing());
        assertEquals(Terms_Of_Use_Activity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // Coming back with the terms still unaccepted shows a new terms dialog, not the old one.
        c.pause().resume();
        AlertDialog again = Device.dialog();
        assertNotSame(terms, again);
        ((CheckBox) again.findViewById(R.id.checkAgreement)).setChecked(true);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(again.isShowing());
        assertEquals(1, c.get().settings.getInt("termsofuse", 0));
    }

    @Test
    public void loadMyProfile() throws Exception {
        // With an avatar file on the server and usim "1", the profile loads the image and sets
        // avatarState to 1.
        BackendServer.files.put(AVA, png());
        My_Profile_Activity a = me("1", true);
        assertEquals("7", text(a.fourthCounterText));
        assertEquals("Жду", text(a.signInStatusText));
        assertTrue(Device.await(() -> a.avatarLoaded));
        assertEquals(1, a.avatarState);
    }

    @Test
    public void changeAvatar() throws Exception {
        // With usim "0" there is no avatar yet; after a pick and a confirm, the server holds the
        // PNG bytes under AVA and usim turns "1".
        My_Profile_Activity a = me("0", true);
        pick(a, "ava.jpg", Activity.RESULT_OK);
        Device.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.await(() -> a.getString(R.string.toast_avatar_sended).equals(Device.toast())));
        assertArrayEquals(png(), BackendServer.files.get(AVA));
        assertEquals("1", user().optString("usim"));
        assertTrue(Device.await(() -> a.avatarLoaded));
    }

    @Test
    public void clearAndResetStatus() throws Exception {
        My_Profile_Activity a = me("0", true);
        assertEquals("Жду", text(a.signInStatusText));
        confirm(a, R.id.clearStatusButton, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Device.await(() -> text(a.signInStatusText).isEmpty()));
        assertEquals("", user().optString("status"));
        // The status is put straight into the record so that the reset's effect on the server can
        // be seen.
        user().put("status", "Снова");
        confirm(a, R.id.resetStatusButton, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Device.await(() -> a.getString(R.string.toast_status_reset).equals(Device.toast())));
        assertEquals("", user().optString("status"));
    }

    @Test
    public void signOut() throws Exception {
        My_Profile_Activity a = me("0", true);
        // Signing out swaps the profile actions for the sign-in view and resets the counter and
        // the nickname to their anonymous values.
        confirm(a, R.id.signOutButton, DialogInterface.BUTTON_POSITIVE);
        assertTrue(Device.await(() -> !a.signedIn));
        assertEquals(View.VISIBLE, a.signInView.getVisibility());
        assertEquals(View.GONE, a.profileActionsView.getVisibility());
        assertEquals("0", text(a.fourthCounterText));
        assertEquals(a.getString(R.string.anonim_text), text(a.nickNameText));
        assertEquals(a.getString(R.string.toast_your_sign_out), Device.toast());
    }

    @Test
    public void termsAndDialogButtons() throws Exception {
        // The terms are not accepted, so a terms dialog covers the loaded profile.
        My_Profile_Activity a = me("0", false);
        AlertDialog terms = Device.dialog();
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.settle(100);
        assertEquals(a.getString(R.string.toast_terms_of_use), Device.toast());
        ((CheckBox) terms.findViewById(R.id.checkAgreement)).setChecked(true);
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(terms.isShowing());
        assertEquals(1, a.settings.getInt("termsofuse", 0));
        // every "no" closes its dialog and changes nothing
        for (int button : new int[]{R.id.resetStatusButton, R.id.clearStatusButton, R.id.signOutButton})
            assertFalse(confirm(a, button, DialogInterface.BUTTON_NEGATIVE).isShowing());
        pick(a, "ava.jpg", Activity.RESULT_OK);
        AlertDialog upload = Device.dialog();
        // Declining the upload keeps the user signed in and leaves status and usim as they were
        // seeded; the 500 ms give any upload time to show up.
        upload.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.settle(500);
        assertFalse(upload.isShowing());
        assertTrue(a.signedIn);
        assertEquals("Жду", user().optString("status"));
        assertEquals("0", user().optString("usim"));
    }
}
