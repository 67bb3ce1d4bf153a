/*
 * Robolectric tests that drive Main_Activity, the map screen, and check what each user action
 * leaves behind: saved preferences, records in BackendServer's static maps, toasts, dialogs and
 * started intents. The helpers at the top build the common paths. start waits for the map, fix
 * feeds a GPS location and waits for marker 501, select then clicks a marker, and click and press
 * run a view or dialog button and return the dialog that shows next. All tests share
 * BackendServer's maps, so ids a test adds are made fresh by bumping BackendServer.seq, and queued
 * purchases are cleared in a finally block.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import ru.rustore.sdk.pay.PurchaseInteractor;
import ru.rustore.sdk.pay.model.OrderId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.Purchase;
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus;
import server.BackendServer;
import tat.example.ildar.seer.profile.My_Profile_Activity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Reads the same "mysettings" store that tests seed before start and check afterwards;
     * startsTheMapScreen shows the activity writes launchcount into it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
    }

    /**
     * Starts Main_Activity with no intent and blocks until its googleMap field is set, so callers
     * can use the map's listeners and marker list at once; the assertion fails the test if the map
     * never arrives.
     */
    static Main_Activity start() throws InterruptedException {
        Main_Activity a = Device.start(Main_Activity.class, null);
        assertTrue(Device.await(() -> a.googleMap != null));
        return a;
    }

    /** A new GPS fix at the device's place: the map follows it and shows the markers around. */
    static void fix(Main_Activity a) throws InterruptedException {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(Device.LATITUDE);
        l.setLongitude(Device.LONGITUDE);
        // Location speed is in metres per second, and myPosition expects this 10 to show as 36 in
        // the status line.
        l.setSpeed(10);
        l.setTime(System.currentTimeMillis());
        // The shadowed LocationManager delivers the fix to whatever listeners the activity
        // registered with it.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Marker 501 appearing is how the helper knows the markers around the fix have loaded, so
        // callers can look up 501 or 502 right after.
        assertTrue(Device.await(() -> marker(a, "501") != null));
    }

    /**
     * Matches on the JSON snippet's start: for id 501 it must begin with {"id":501, and the
     * trailing comma keeps 501 from matching 5010. The id is unquoted, so ids must be numeric in
     * the snippet. Markers with no snippet are skipped, and null is returned when none matches.
     */
    static Marker marker(Main_Activity a, String id) {
        for (Marker m : a.googleMap.markers)
            if (m.getSnippet() != null && m.getSnippet().startsWith("{\"id\":" + id + ",")) return m;
        return null;
    }

    /**
     * A fresh fix comes first so the marker is on the map. The click goes through the map's own
     * listener, which must return true.
     */
    static void select(Main_Activity a, String id) throws InterruptedException {
        fix(a);
        assertTrue(a.googleMap.onMarkerClickListener.onMarkerClick(marker(a, id)));
    }

    /**
     * Runs the click, lets pending work run with Device.settle(100), then returns the dialog
     * Device.dialog gives. Chains such as press(click(menuButton), BUTTON_POSITIVE) walk a dialog
     * flow one step at a time this way.
     */
    static AlertDialog click(View v) throws InterruptedException {
        v.performClick();
        Device.settle(100);
        return Device.dialog();
    }

    /**
     * Takes an AlertDialog button constant (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL)
     * and returns whichever dialog follows the press.
     */
    static AlertDialog press(AlertDialog d, int button) throws InterruptedException {
        return click(d.getButton(button));
    }

    /**
     * Reads the standard android.R.id.message view; a dialog built without a message would make
     * getText throw a NullPointerException here.
     */
    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Robolectric's queue of started intents is consumed one per call, so a second call returns a
     * later intent, or null if none was started.
     */
    static Intent next(Main_Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startsTheMapScreen() throws Exception {
        // Voice is switched on before start; the test then drives the text-to-speech engine the
        // activity created.
        prefs().edit().putBoolean("voiceboolean", true).commit();
        Main_Activity a = start();
        // The first start counts one launch locally and reports the same count to the server as
        // the string "1" in the user's launch_count.
        assertEquals(1, prefs().getInt("launchcount", 0));
        assertTrue(Device.await(() -> "1".equals(BackendServer.users.get(Device.ANDROID_ID).optString("launch_count"))));
        // The shadowed SoundPool reports the click sound as loaded only when told to, and
        // soundLoaded follows that callback.
        shadowOf(a.soundPool).notifyResourceLoaded(R.raw.click, true);
        assertTrue(a.soundLoaded);
        // the engine answers: no voice for the device's language → the alert, OK opens the TTS settings
        shadowOf(a.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Device.settle(100);
        AlertDialog alert = Device.dialog();
        assertEquals(a.getString(R.string.not_tts_text), message(alert));
        press(alert, AlertDialog.BUTTON_POSITIVE);
        assertEquals("com.android.settings.TTS_SETTINGS", next(a).getAction());
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.click));
        // Once the default locale is marked available, a second SUCCESS init finds a voice and
        // sets ttsReady instead of raising the alert.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.getDefault());
        shadowOf(a.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(a.ttsReady);
        // An utterance start callback sets isSpeaking.
        shadowOf(a.textToSpeech).getUtteranceProgressListener().onStart("1");
        assertTrue(a.isSpeaking);
    }

    @Test
    public void mapReady() throws Exception {
        // The saved place and zoom are restored at start. 55.8f as a float is about 55.7999992,
        // hence the 1e-4 tolerance; zoom 12 is expected exactly.
        prefs().edit().putFloat("savedlat", 55.8f).putFloat("savedlon", 49.1f).putFloat("zoom", 12).commit();
        Main_Activity a = start();
        GoogleMap map = a.googleMap;
        // Style, my-location layer and all five listeners must be set up, because the other tests
        // call those listeners directly.
        assertNotNull(map.style);
        assertTrue(map.myLocationEnabled);
        assertEquals(55.8, a.positionMarker.getPosition().latitude, 1e-4);
        assertEquals(12, map.cameraPosition.zoom, 0);
        assertNotNull(map.onMapLongClickListener);
        assertNotNull(map.onMapClickListener);
        assertNotNull(map.onCameraMoveStartedListener);
        assertNotNull(map.onMarkerClickListener);
        assertNotNull(map.onCameraIdleListener);
        // the camera idle at the saved place loaded the markers around it, and the position marker stays
        assertTrue(Device.await(() -> marker(a, "501") != null));
        assertTrue(map.markers.contains(a.positionMarker));
    }

    @Test
    public void createMarker() throws Exception {
        Main_Activity a = start();
        fix(a);
        // Counting the server's markers first lets the test prove exactly one was added.
        int before = BackendServer.markers.size();
        // A long press on the map opens the marker type dialog; choosing the markerMobZona item
        // creates the marker there.
        a.googleMap.onMapLongClickListener.onMapLongClick(new LatLng(55.7970, 49.1070));
        Device.settle(100);
        click(Device.dialog().findViewById(R.id.markerMobZona));
        assertTrue(Device.await(() -> a.getString(R.string.marker_create_message).equals(Device.toast())));
        assertEquals(before + 1, BackendServer.markers.size());
        // The new marker takes the latest BackendServer.seq as its id, so the id is read straight
        // after the create toast.
        String id = String.valueOf(BackendServer.seq);
        // The server must store the type as the string "47" for this item.
        assertEquals("47", BackendServer.markers.get(id).getString("type"));
        assertTrue(Device.await(() -> marker(a, id) != null));
        assertEquals(a.getString(R.string.marker_mobile_zona), marker(a, id).getTitle());
        // A circle of radius 500 centred at the pressed latitude is expected; == works because
        // 55.7970 and 55.797 are the same double, which must come back unchanged.
        assertTrue(a.googleMap.circles.stream().anyMatch(c -> c.getRadius() == 500 && c.getCenter().latitude == 55.797));
    }

    @Test
    public void setSpeed() throws Exception {
        Main_Activity a = start();
        select(a, "501");
        Device.settle(100);
        // The speed button opens a first dialog. Its positive button leads to a second one that
        // holds editSpeed, and press returns that second dialog.
        AlertDialog speed = press(click(a.findViewById(R.id.speedButton)), AlertDialog.BUTTON_POSITIVE);
        ((TextView) speed.findViewById(R.id.editSpeed)).setText("85");
        press(speed, AlertDialog.BUTTON_POSITIVE);
        // The toast is checked at once, while the stored speed "85" is awaited because the server
        // write lands later.
        assertEquals(a.getString(R.string.marker_speed_pozitiv_toast), Device.toast());
        assertTrue(Device.await(() -> "85".equals(BackendServer.markers.get("501").optString("speed"))));
    }

    @Test
    public void deleteMarkerComment() throws Exception {
        // Prefixing "7" to the next seq gives a fresh comment id: with seq at 12 the increment
        // gives 13 and the id "713".
        String id = "7" + (++BackendServer.seq);
        // The comment belongs to this device's ANDROID_ID and hangs on marker 502, so it lists
        // under that marker and its deletion goes through.
        BackendServer.markerComments.put(id, new JSONObject().put("id", id).put("pos_id", "502")
                .put("user_id", Device.ANDROID_ID).put("text", "Моя"));
        Main_Activity a = start();
        fix(a);
        a.googleMap.onMarkerClickListener.onMarkerClick(marker(a, "502"));
        ListView list = a.findViewById(R.id.commentList);
        assertEquals("Моя", list.getAdapter().getItem(0));
        // A long press on row 0 opens a chooser; item 0 deletes the comment on the server,
        // confirmed by the toast and the missing key.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Device.choose(Device.dialog(), 0);
        assertTrue(Device.await(() -> a.getString(R.string.toast_comment_deleted).equals(Device.toast())));
        assertFalse(BackendServer.markerComments.containsKey(id));
    }

    @Test
    public void myPosition() throws Exception {
        Main_Activity a = start();
        fix(a);
        // 36 is the 10 m/s of the fix times 3.6, shown through speed_text; the camera also follows
        // the fix.
        assertEquals(a.getString(R.string.speed_text, 36), a.statusText.getText().toString());
        assertEquals(Device.LATITUDE, a.googleMap.cameraPosition.target.latitude, 1e-6);
        // Moving the camera away to 55, 49 lets the my-location button prove it brings the camera
        // back to the device.
        a.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(55, 49), 10));
        click(a.findViewById(R.id.myLocationButton));
        assertEquals(Device.LATITUDE, a.googleMap.cameraPosition.target.latitude, 1e-6);
        // refresh from the menu reloads the markers and starts the sync
        a.googleMap.markers.clear();
        press(click(a.findViewById(R.id.menuButton)), AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.syncStarted);
        assertTrue(Device.await(() -> marker(a, "501") != null));
        // a camera move while the sheet is open is sent once the sheet hides
        a.googleMap.onMarkerClickListener.onMarkerClick(marker(a, "501"));
        a.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(55.79, 49.11), 10));
        Device.settle(100);
        // The camera move made while marker 501's sheet is open is held back as
        // pendingLocationUpdate. The map click closes the sheet, which clears the flag and reloads
        // the markers.
        assertTrue(a.pendingLocationUpdate);
        a.googleMap.markers.clear();
        a.googleMap.onMapClickListener.onMapClick(new LatLng(55.79, 49.11));
        assertTrue(Device.await(() -> !a.pendingLocationUpdate && marker(a, "501") != null));
        a.finish();
    }

    @Test
    public void pages() throws Exception {
        Main_Activity a = start();
        // The more button opens the panel that holds the page buttons.
        a.findViewById(R.id.moreButton).performClick();
        int[] buttons = {R.id.groupsButton, R.id.myGroupsButton, R.id.citiesButton, R.id.feedButton, R.id.privacyButton,
                R.id.supportButton, R.id.termsButton};
        // Each button starts the class held in pageOne to pageSix. Groups and my groups both open
        // pageOne and differ only by the mode extra, null versus "1", and cities passes "2".
        Class<?>[] pages = {a.pageOne, a.pageOne, a.pageTwo, a.pageThree, a.pageFour, a.pageFive, a.pageSix};
        String[] modes = {null, "1", "2", null, null, null, null};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent page = next(a);
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            assertEquals(modes[i], page.getStringExtra("mode"));
        }
        assertEquals("Конфиденциальность", ((TextView) a.findViewById(R.id.privacyButton)).getText().toString());
        TextView count = a.findViewById(R.id.userCount);
        // the panel scrolls, so the user count below its buttons can be reached
        Device.settle(100);
        count.requestRectangleOnScreen(new Rect(0, 0, count.getWidth(), count.getHeight()), true);
        assertTrue(count.getGlobalVisibleRect(new Rect()));
        // Blanking the count first means the awaited text, user_count_text then a space and
        // digits, can only come from the click's fresh fetch.
        count.setText("");
        count.performClick();
        assertTrue(Device.await(() -> count.getText().toString().matches(a.getString(R.string.user_count_text) + " \\d+")));
    }

    @Test
    public void energySave() throws Exception {
        // Starting from saved mode 3, the three clicks must give 1, 2, 3, so a click after 3 wraps
        // to 1 and each mode is saved at once.
        prefs().edit().putInt("energysaveint", 3).commit();
        Main_Activity a = start();
        // extraButton stays hidden until the more panel opens.
        assertFalse(a.extraButton.isShown());
        a.findViewById(R.id.moreButton).performClick();
        assertTrue(a.extraButton.isShown() && a.extraPanel.isShown() && a.extraLabel.isShown());
        int[] cycle = {1, 2, 3};
        for (int mode : cycle) {
            a.extraButton.performClick();
            Device.settle(50);
            assertEquals(mode, prefs().getInt("energysaveint", 0));
            assertEquals(a.getString(R.string.energy_text, mode), a.extraButton.getText().toString());
            // Modes 1 and 2 keep FLAG_KEEP_SCREEN_ON set on the window; mode 3 clears it.
            assertEquals(mode != 3, (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        }
        // A second press of the more button closes the panel again.
        a.findViewById(R.id.moreButton).performClick();
        assertFalse(a.extraPanel.isShown());
    }

    @Test
    public void startupPrompts() throws Exception {
        // With launchcount 4 and likeapp saved, this start shows the like-app dialog straight
        // away.
        prefs().edit().putInt("launchcount", 4).putBoolean("likeapp", true).commit();
        Main_Activity a = start();
        AlertDialog like = Device.dialog();
        assertEquals(a.getString(R.string.like_app_message), message(like));
        press(like, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("likeappsuccessful", false));
        assertTrue(Device.await(() -> {
            Intent store = next(a);
            return store != null && store.getDataString().startsWith("market://details?id=");
        }));
    }

    @Test
    public void pushToken() throws Exception {
        Main_Activity a = start();
        // The token is taken from FirebaseMessaging's a(). The activity must have received it and
        // uploaded it as the user's user_token.
        String token = FirebaseMessaging.getInstance().a();
        assertTrue(a.tokenReceived);
        assertTrue(Device.await(() -> token.equals(BackendServer.users.get(Device.ANDROID_ID).optString("user_token"))));
    }

    @Test
    public void subscription() throws Exception {
        Main_Activity a = start();
        // With no purchases, the first start marks the subscription missing and keeps the banner
        // visible.
        assertTrue(a.subscriptionMissing);
        assertFalse(a.subscribed);
        assertEquals(View.VISIBLE, a.banner.getVisibility());
        String order = "order-" + (++BackendServer.seq);
        // An active subscription purchase with a fresh order id is queued for the next start,
        // which must see it, hide the banner and send the order to the server.
        PurchaseInteractor.addPurchaseForTest(new Purchase("p1", "i1", new OrderId(order), "Подписка", "99 ₽", "RUB", 9900,
                new Date(), "", ProductType.SUBSCRIPTION, SubscriptionPurchaseStatus.ACTIVE));
        try {
            Main_Activity b = start();
            assertTrue(b.subscribed);
            assertEquals(View.GONE, b.banner.getVisibility());
            assertTrue(Device.await(() -> BackendServer.orders.stream().anyMatch(o -> order.equals(o.optString("order_id")))));
        } finally {
            // Clearing in finally keeps later tests unsubscribed even when an assertion fails.
            PurchaseInteractor.clearPurchasesForTest();
        }
    }

    @Test
    public void banner() throws Exception {
        Main_Activity a = start();
        // The first banner click reports one ad click and leaves the banner shown; only the second
        // click hides it.
        int clicks = BackendServer.adClicks.size();
        a.banner.performClick();
        assertTrue(Device.await(() -> BackendServer.adClicks.size() == clicks + 1));
        assertEquals(View.VISIBLE, a.banner.getVisibility());
        a.banner.performClick();
        assertEquals(View.GONE, a.banner.getVisibility());
    }

    @Test
    public void messages() throws Exception {
        Main_Activity a = start();
        // the markers loaded at the start bring up the menu button
        assertTrue(Device.await(() -> a.findViewById(R.id.menuButton).getVisibility() == View.VISIBLE));
        // The text passed to showToast is what Device.toast reports after a short settle.
        a.showToast("Привет");
        Device.settle(50);
        assertEquals("Привет", Device.toast());
        // voice on with the volume down asks to turn it up
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        press(click(a.findViewById(R.id.voiceButton)), AlertDialog.BUTTON_POSITIVE);
        assertTrue(Device.await(() -> a.getString(R.string.request_volume_turn_up).equals(Device.toast())));
        // every fifth refresh shows the loading dialog until the ad is ready
        for (int i = 0; i < 5; i++) press(click(a.findViewById(R.id.menuButton)), AlertDialog.BUTTON_POSITIVE);
        // After five positive refreshes, the newest dialog must be loadingDialog itself, and the
        // await shows it closes with no further input.
        assertSame(a.loadingDialog, ShadowDialog.getLatestDialog());
        assertTrue(Device.await(() -> !a.loadingDialog.isShowing()));
        a.finish();
    }

    @Test
    public void otherActions() throws Exception {
        Main_Activity a = start();
        // Neutral in the menu dialog opens My_Profile_Activity and sets openedMyProfile; negative
        // only closes the menu.
        press(click(a.findViewById(R.id.menuButton)), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(My_Profile_Activity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.openedMyProfile);
        AlertDialog menu = click(a.findViewById(R.id.menuButton));
        press(menu, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isShowing());
        // Negative in the voice dialog saves voiceboolean false and positive saves true. Each
        // check reads with the opposite default, so a missing key fails it.
        press(click(a.findViewById(R.id.voiceButton)), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs().getBoolean("voiceboolean", true));
        press(click(a.findViewById(R.id.voiceButton)), AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("voiceboolean", false));
        // location refused: the alert's settings button opens the app's details
        a.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        press(Device.dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next(a).getAction());
        assertTrue(a.openedSettings);
    }
}
