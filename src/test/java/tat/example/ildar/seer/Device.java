/*
 * Test helper that readies the simulated phone and drives it. prepare starts the in-process
 * backend, installs the device id, registers Picasso's provider, grants permissions and feeds a
 * GPS fix; start calls it, builds the activity through its lifecycle and settles the looper.
 * settle and await pump the main looper in real time so replies posted from network threads are
 * delivered, and the remaining helpers expose the gallery cursor, the latest toast and dialog, and
 * list taps.
 */
package tat.example.ildar.seer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What a phone has before the app starts (a device id, granted permissions, a location fix), and
 * the waits and clicks of a user. */
final class Device {
    /**
     * Installed as ANDROID_ID, so it is the user_id every request sends and the admin id
     * GroupControlTest gives its own groups.
     */
    static final String ANDROID_ID = "3141592653589793";
    static final double LATITUDE = 55.7961, LONGITUDE = 49.1064;

    static void prepare(Application app) {
        server.BackendServer.start();
        // Written before any activity starts, since DeviceInfo.getUserId reads this setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // a phone creates the manifest's providers at process start (Picasso.get() needs its context)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Starts a screen the way the app's own intent does, with the server up, and lets it load. */
    static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        prepare(app);
        // A given intent keeps its extras but is retargeted to type; setup() runs create, start,
        // postCreate, resume and visible.
        T activity = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent.setClass(app, type)).setup().get();
        settle(500);
        return activity;
    }

    /** Runs the main looper (and its clock) for about ms milliseconds, so that replies posted to it land. */
    static void settle(long ms) throws InterruptedException {
        // Each round advances the looper's clock by 20 ms and then sleeps 20 ms of real time for
        // server and OkHttp threads, so ms = 500 gives about 25 rounds.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle runs whatever the last sleep let onto the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The condition is checked before settling, so one already true returns at once; false
        // means five seconds passed without it.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            settle(40);
        }
        return true;
    }

    /** The phone's gallery: a query of uri answers the file's path. */
    static void gallery(Activity activity, Uri uri, String path) {
        // Any query on uri gets this one-row cursor whose every column reads path; other cursor
        // methods fall back to BaseCursor.
        shadowOf(activity.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public int getColumnIndexOrThrow(String column) { return 0; }
            public String getString(int column) { return path; }
            public void close() { }
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses an item of a list dialog (setItems), as a tap on it does. */
    static void choose(AlertDialog dialog, int item) {
        ListView list = dialog.getListView();
        // Builds the row from the adapter's own view and passes item as both position and id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }
}
