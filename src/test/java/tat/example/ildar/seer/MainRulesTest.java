/*
 * Tests rules of the main map screen: speed limits set for a marker, prompts shown according to
 * the launch count, the no-internet and location-off startups, long presses too far away, and
 * banner failures. It relies on helpers statically imported from MainScreenTest (start, select,
 * click, press, message, prefs, next, fix) and on BackendServer for marker data. Launch-count
 * tests share the preferences, so the order of launches inside a test decides which flags are set.
 */
package tat.example.ildar.seer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tat.example.ildar.seer.MainScreenTest.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mobile.ads.common.AdRequestError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    /** Sets a speed for the selected marker through the sheet's dialogs and returns the toast. */
    static String speed(Main_Activity a, String text) throws InterruptedException {
        // The speed button opens a confirmation, and its positive button opens the input dialog. A
        // second positive press submits the text, which must close the dialog whether or not it
        // was valid.
        AlertDialog dialog = press(click(a.findViewById(R.id.speedButton)), AlertDialog.BUTTON_POSITIVE);
        ((TextView) dialog.findViewById(R.id.editSpeed)).setText(text);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        return Device.toast();
    }

    /**
     * Holds the activity from the latest launch so a test can check what its prompt started.
     */
    static Main_Activity last;

    /** Starts the app as its n-th launch and returns the prompt it shows, or null. */
    static AlertDialog launch(int n) throws InterruptedException {
        // Storing n − 1 makes the startup count this launch as the n-th.
        prefs().edit().putInt("launchcount", n - 1).commit();
        AlertDialog before = Device.dialog();
        last = start();
        AlertDialog prompt = Device.dialog();
        // Comparing with the dialog shown before the launch tells a new prompt apart from one left
        // over, so no prompt means null.
        return prompt == before ? null : prompt;
    }

    @Test
    public void speedRule() throws Exception {
        Main_Activity a = start();
        select(a, "504");
        String was = BackendServer.markers.get("504").getString("speed");
        assertEquals(a.getString(R.string.marker_speed_empty_toast), speed(a, ""));
        // 17 lies between the accepted 15 and 90 yet is refused, so the rule is more than a plain
        // range. 99999999999 is larger than the int maximum, 2,147,483,647.
        for (String bad : new String[]{"10", "17", "95", "99999999999"}) {
            assertEquals(a.getString(R.string.marker_speed_incorrect_toast), speed(a, bad));
        }
        Device.settle(200);
        // After the refused values and a 200 ms settle, the server's speed must still be the
        // original one.
        assertEquals(was, BackendServer.markers.get("504").getString("speed"));
        for (String good : new String[]{"15", "90"}) {
            assertEquals(a.getString(R.string.marker_speed_pozitiv_toast), speed(a, good));
            assertTrue(Device.await(() -> good.equals(BackendServer.markers.get("504").optString("speed"))));
        }
    }

    @Test
    public void startupPromptsByLaunchCount() throws Exception {
        String tell = RuntimeEnvironment.getApplication().getString(R.string.tell_alert_text);
        assertEquals(tell, message(launch(8)));
        // The prompts depend on the exact count: 8 and 78 show the tell prompt, while 9, 88 and 5
        // show nothing at this point.
        assertNull(launch(9));
        assertEquals(tell, message(launch(78)));
        assertNull(launch(88));
        assertNull(launch(5));
        // Launch 5 showed nothing before, but after the first like prompt is accepted (likeapp
        // true), 5, 15, 25 and 35 show the like prompt.
        AlertDialog first = launch(4);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.first_like_app_message), message(first));
        press(first, AlertDialog.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("likeapp", false));
        for (int n : new int[]{5, 15, 25, 35}) {
            AlertDialog like = launch(n);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.like_app_message), message(like));
            press(like, AlertDialog.BUTTON_NEGATIVE);
            // Answering no stores likeappsuccessful as false. Once it is true, launch 15 shows
            // nothing.
            assertFalse(prefs().getBoolean("likeappsuccessful", true));
        }
        prefs().edit().putBoolean("likeappsuccessful", true).commit();
        assertNull(launch(15));
        // "tell friends" shares a short link to the app and is not asked again
        AlertDialog prompt = launch(18);
        Main_Activity a = last;
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertTrue(Device.await(() -> {
            Intent share = shadowOf(a).getNextStartedActivity();
            return share != null && Intent.ACTION_CHOOSER.equals(share.getAction());
        }));
        assertTrue(prefs().getBoolean("toldfriends", false));
        // After toldfriends is set, launch 28 no longer shows the prompt.
        assertNull(launch(28));
    }

    @Test
    public void noInternetDialog() throws Exception {
        // With no active network, the startup shows the no-internet dialog.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Main_Activity a = start();
        AlertDialog dialog = Device.dialog();
        assertEquals(a.getString(R.string.not_internet_alert), message(dialog));
        assertTrue(a.noInternetDialogShown);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, next(a).getAction());
        assertTrue(a.internetPanelOpened);
        // The positive button opens the internet panel but keeps the dialog open. The negative
        // button closes it and clears both flags.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing() || a.internetPanelOpened || a.noInternetDialogShown);
    }

    @Test
    public void locationSettingsOff() throws Exception {
        // Device.prepare runs before the activity is built directly, so the disabled providers
        // apply to its first location check.
        Device.prepare(RuntimeEnvironment.getApplication());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Main_Activity a = Robolectric.buildActivity(Main_Activity.class).setup().get();
        Device.settle(200);
        // With both providers off, the screen asks for a settings change through an IntentSender
        // and does not register locationCallback.
        assertNotNull(shadowOf(a).getLastIntentSenderRequest());
        assertNull(a.locationCallback);
        // the user turned location on in the settings screen
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Result code 1 with RESULT_OK, after GPS is enabled, lets the screen get a fix.
        a.onActivityResult(1, Activity.RESULT_OK, null);
        fix(a);
        assertTrue(a.hasLocation);
    }

    @Test
    public void longPressDistanceVolumeAndBanner() throws Exception {
        Main_Activity a = start();
        a.googleMap.onMapLongClickListener.onMapLongClick(new LatLng(55.7970, 49.1070));
        Device.settle(100);
        // A long press gives the too-far toast both before and after fix, and the voice button
        // does too when the music volume is 4.
        assertEquals(a.getString(R.string.toast_not_create_marker_longaway), Device.toast());
        fix(a);
        a.googleMap.onMapLongClickListener.onMapLongClick(new LatLng(55.8100, 49.1064));
        Device.settle(100);
        assertEquals(a.getString(R.string.toast_not_create_marker_longaway), Device.toast());
        ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        press(click(a.findViewById(R.id.voiceButton)), AlertDialog.BUTTON_POSITIVE);
        Device.settle(300);
        assertEquals(a.getString(R.string.toast_not_create_marker_longaway), Device.toast());
        a.banner.listener.onAdFailedToLoad(new AdRequestError(2));
        // Ad error code 2 leaves bannerAvailable true, and code 3 sets it to false.
        assertTrue(a.bannerAvailable);
        a.banner.listener.onAdFailedToLoad(new AdRequestError(3));
        assertFalse(a.bannerAvailable);
    }
}
