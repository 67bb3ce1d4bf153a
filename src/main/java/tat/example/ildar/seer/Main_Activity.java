/*
 * Runs the map screen: onCreate restores camera, counters and modes from the mysettings
 * preferences, wires views, dialogs, sheet, map, banner, sound, speech and location, then reports
 * the launch and applies the energy mode. Location fixes reach updateLocation through
 * LocationUpdateCallback and recentre the camera while following is true. Camera idle and SyncTask
 * both feed PositionTask, which posts to load_markers.php and redraws the map on the UI thread.
 * Every server call goes through post, which puts user_id first in a multipart form. Listener
 * classes elsewhere read and write the public fields directly, so those fields are the shared
 * state.
 */
package tat.example.ildar.seer;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ru.rustore.sdk.pay.RuStorePayClient;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.feed.Feed_Posts_List_Activity;
import tat.example.ildar.seer.groups.Groups_List_Activity;
import tat.example.ildar.seer.menu.Privacy_Activity;
import tat.example.ildar.seer.menu.Support_Activity;
import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;
import tat.example.ildar.seer.service.DeviceInfo;

/** The map screen (launcher). Markers, launches and the user count go to serverUrl. */
public class Main_Activity extends AppCompatActivity {
    /**
     * LaunchTask.send reports launchCount as it stands, so onCreate sets it before the launch
     * thread starts.
     */
    public static int initState, launchCount;

    public final Class<?> pageOne = Groups_List_Activity.class, pageTwo = City_Messages_List_Activity.class,
            pageThree = Feed_Posts_List_Activity.class, pageFour = Privacy_Activity.class,
            pageFive = Support_Activity.class, pageSix = Terms_Of_Use_Activity.class;
    /**
     * Emptied on the UI thread each time PositionTask redraws the map.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Null until the map is ready, and still null for the rest of onCreate because the map arrives
     * asynchronously. enableLocation and updateLocation check for null, but moveToLocation and
     * showPosition do not, so they may only run once the map exists.
     */
    public GoogleMap googleMap;
    public Circle animatedCircle;
    public Marker positionMarker;
    /**
     * Newest fix from LocationUpdateCallback, or null after an empty batch; updateLocation does
     * nothing while it is null.
     */
    public Location lastLocation;
    /**
     * Camera state is restored in onCreate and refreshed by CameraIdleListener. moveToLocation
     * reuses zoomLevel and cameraBearing but takes its tilt from the caller.
     */
    public float zoomLevel, cameraTilt, cameraBearing;
    /**
     * The saved values mirror the last idle camera and are stored as floats, so a reload can shift
     * them slightly. Near 55 degrees one float step is 2^-18, about 0.0000038 degrees or roughly
     * 0.4 m. The current values hold the last fix, and the pending values hold a camera centre
     * that arrived while the sheet was open.
     */
    public double savedLatitude, savedLongitude, currentLatitude, currentLongitude, pendingLatitude, pendingLongitude;
    public boolean hasSavedPosition, myLocationEnabled, hasLocation, following = true, pendingLocationUpdate,
            tokenReceived, bannerAvailable = true, internetPanelOpened, noInternetDialogShown, startupChecksDone,
            toldFriends, likeAppEnabled, likedApp, extraVisible, speedSet, openedMyProfile, openedSettings,
            syncStarted, refreshDisabled, subscriptionMissing, subscribed, ruStorePayUnavailable, soundLoaded,
            isSpeaking, ttsReady;
    /**
     * syncMode multiplies the 30 s SyncTask sleep, and 0 stops that loop; refreshCount is tested
     * modulo 5 in checkRefreshCount.
     */
    public int adClickCount, lastState, currentState, extraState, energySaveMode, markerId, commentId, syncMode,
            refreshCount, clickSoundId;
    /**
     * serverUrl is joined to paths such as markers/load_markers.php by plain concatenation, so the
     * resource value must end with a path separator.
     */
    public String serverUrl, belongServer = "1", userToken, userCountText, commentPosition;
    public SharedPreferences settings;
    public Dialog loadingDialog;
    public View hiddenLayout, extraPanel;
    public Button extraButton;
    public TextView extraLabel, statusText, sheetTitle;
    public EditText speedInput;
    public ProgressBar shareProgress;
    public BannerAdView banner;
    public BottomSheetBehavior<View> sheet;
    /**
     * Holds the comments behind commentsAdapter. The long press indexes it by list position, so
     * its order must match the adapter rows.
     */
    public JSONArray markerComments = new JSONArray();
    public ArrayAdapter<String> commentsAdapter;
    public SoundPool soundPool;
    public TextToSpeech textToSpeech;
    public Toast currentToast;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationUpdateCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        serverUrl = getString(R.string.reg_ru);
        settings = getSharedPreferences("mysettings", MODE_PRIVATE);
        // Counts this launch: a missing key gives 0 + 1, so the first run is 1.
        launchCount = settings.getInt("launchcount", 0) + 1;
        // Note the value-then-key order, the reverse of saveBooleanSetting. Called from onCreate,
        // runOnUiThread runs the runnable at once because this is already the UI thread.
        saveIntPreference(launchCount, "launchcount");
        // The default of 1 puts a fresh install in mode one; any stored value other than 1 or 2
        // falls through to mode three further down.
        energySaveMode = settings.getInt("energysaveint", 1);
        toldFriends = settings.getBoolean("toldfriends", false);
        likeAppEnabled = settings.getBoolean("likeapp", false);
        likedApp = settings.getBoolean("likeappsuccessful", false);
        // Checked before reading, because the getFloat defaults of 0 would otherwise look the same
        // as a real position at latitude 0, longitude 0.
        hasSavedPosition = settings.contains("savedlat");
        savedLatitude = settings.getFloat("savedlat", 0);
        savedLongitude = settings.getFloat("savedlon", 0);
        // Without saved values the camera opens at zoom 15, no tilt and bearing 0.
        zoomLevel = settings.getFloat("zoom", 15);
        cameraTilt = settings.getFloat("tilt", 0);
        cameraBearing = settings.getFloat("bearing", 0);
        userCountText = getString(R.string.user_count_text);

        statusText = findViewById(R.id.statusText);
        // hiddenLayout holds the menu button; its click handler further down builds the menu
        // dialog.
        hiddenLayout = findViewById(R.id.menuButton);
        extraPanel = findViewById(R.id.extraPanel);
        extraButton = findViewById(R.id.energyButton);
        extraLabel = findViewById(R.id.userCount);
        sheetTitle = findViewById(R.id.sheetTitle);
        shareProgress = findViewById(R.id.shareProgress);
        findViewById(R.id.groupsButton).setOnClickListener(new GroupCommentsClickListener(this, 0));
        findViewById(R.id.myGroupsButton).setOnClickListener(new MainOptionClickListener(this));
        findViewById(R.id.citiesButton).setOnClickListener(new PrivacySoundClickListener(this, 0));
        findViewById(R.id.feedButton).setOnClickListener(new MultiModeClickListener(this, 0));
        findViewById(R.id.privacyButton).setOnClickListener(new MainViewClickListener(this, 0));
        findViewById(R.id.supportButton).setOnClickListener(new VisibilityToggleClickListener(this, 0));
        findViewById(R.id.termsButton).setOnClickListener(new MainButtonClickListener(this));
        findViewById(R.id.moreButton).setOnClickListener(new VisibilityToggleClickListener(this, 1));
        extraButton.setOnClickListener(new MultiModeClickListener(this, 1));
        extraLabel.setOnClickListener(new MainViewClickListener(this, 1));
        findViewById(R.id.myLocationButton).setOnClickListener(new ViewActionClickListener(0, this));
        hiddenLayout.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.menu_text)
                .setPositiveButton(R.string.refresh_text, new ProfileOrMarkerDialogListener(this, 0))
                .setNeutralButton(R.string.my_profile_text, new ProfileOrCommentClickListener(this, 0))
                .setNegativeButton(R.string.cancel_button_text, new ActivityDialogClickListener(this, 0)).show());
        findViewById(R.id.voiceButton).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.voice_text)
                .setPositiveButton(R.string.voice_on_text, new MainDialogClickListener(this, 1))
                .setNegativeButton(R.string.voice_off_text, new MainDialogClickListener(this, 2))
                .setNeutralButton(R.string.cancel_button_text, new CancelClickListener(this)).show());
        // The speed dialog reuses the sheet title as its own title, so it shows whatever the sheet
        // last displayed.
        findViewById(R.id.speedButton).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(sheetTitle.getText())
                .setPositiveButton(R.string.marker_speed_title, new SpeedDialogClickListener(this, 0))
                .setNegativeButton(R.string.cancel_button_text, new DismissDialogListener(0)).show());
        commentsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView commentList = findViewById(R.id.commentList);
        commentList.setAdapter(commentsAdapter);
        // A long press on one of my comments offers to delete it.
        commentList.setOnItemLongClickListener((parent, view, position, id) -> {
            JSONObject comment = markerComments.optJSONObject(position);
            // Only comments whose uid equals this device's user id can be deleted; returning false
            // leaves the long press unhandled for anyone else's comment.
            if (!comment.optString("uid").equals(currentUserId())) {
                return false;
            }
            // The chosen comment's id and the marker id are kept on the activity because the
            // delete listener is constructed with only the activity.
            commentId = comment.optInt("id");
            commentPosition = String.valueOf(markerId);
            new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.delete_comment_text)}, new DeleteCommentClickListener(this, 0))
                    .setNegativeButton(R.string.cancel_button_text, new DialogNoOpListener(0)).show();
            return true;
        });
        sheet = BottomSheetBehavior.from(findViewById(R.id.sheet));
        // The sheet starts hidden, the state in which CameraIdleListener loads markers immediately
        // instead of deferring them.
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheet.setBottomSheetCallback(new BottomSheetStateCallback(this));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new MapReadyCallback(this));

        banner = findViewById(R.id.banner);
        banner.setAdUnitId("demo-banner-yandex");
        // Sticky banner sized from the current screen width in dp.
        banner.setAdSize(BannerAdSize.stickySize(this, getResources().getConfiguration().screenWidthDp));
        banner.setBannerAdEventListener(new BannerAdListener(this));
        // Not cancelable, so it stays up until code dismisses it; checkRefreshCount shows it while
        // the ad SDK initialises.
        loadingDialog = new AlertDialog.Builder(this).setMessage(R.string.loading_text).setCancelable(false).create();
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        // Loading is asynchronous; playClickSound stays silent while soundLoaded is false.
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        // Voice defaults to on, so speech is created unless onSecondOption stored false.
        if (settings.getBoolean("voiceboolean", true)) {
            textToSpeech = new TextToSpeech(this, new StartupTtsInitListener(this));
            new Thread(new D(1, this)).start();
        }

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        // Fixes are requested every 10000 ms, that is every 10 s, at high accuracy.
        locationRequest.setInterval(10000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Location starts at once if permission is already granted; otherwise request code 1
        // routes the answer to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new PushTokenListener(this));
        RuStorePayClient.getInstance().getPurchaseInteractor().getPurchaseAvailability().a(new com.google.android.exoplayer2.text.cea.d(this), new com.google.android.exoplayer2.analytics.j(0));
        // The launch report runs on its own thread, off the UI thread.
        new Thread(new LaunchRunnable(this)).start();
        if (energySaveMode == 1) {
            applyEnergyModeOne();
        } else if (energySaveMode == 2) {
            applyEnergyModeTwo();
        } else {
            applyEnergyModeThree();
        }
        // refreshUi writes to extraButton and extraLabel, so it must stay after the findViewById
        // calls above.
        refreshUi();
        // The online check picks the kind handed to DialogDisplayRunnable: 2 when connected, 1
        // when not.
        runOnUiThread(new DialogDisplayRunnable(this, isOnline() ? 2 : 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the location request, is handled; code 2 from checkApi33Permissions returns
        // here without action.
        if (requestCode != 1) {
            return;
        }
        // An empty result, as with an interrupted request, counts as a denial. Only the first
        // permission, fine location, is checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enableLocation();
        } else {
            new AlertDialog.Builder(this).setTitle(R.string.standart_alert_title).setMessage(R.string.location_denied_text)
                    .setPositiveButton(R.string.settings_text, new SettingsDialogListener(this, 0))
                    .setNegativeButton(R.string.cancel_button_text, new DismissClickListener(this)).show();
        }
    }

    // The location settings resolution came back.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK starts updates; startLocationUpdates ignores repeat
        // calls.
        if (resultCode == RESULT_OK) {
            startLocationUpdates();
        }
    }

    public void enableLocation() {
        // The flag is set even without a map, and startLocationUpdates refuses to run until it is
        // true.
        myLocationEnabled = true;
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
        }
        // Updates are not started here; the settings check completes asynchronously in
        // LocationSettingsCompleteListener.
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest).build()).addOnCompleteListener(new LocationSettingsCompleteListener(this));
    }

    public void startLocationUpdates() {
        // The callback doubles as a started flag: while it is set, later calls do nothing, so
        // updates are not registered twice. It is assigned inside the call, before any result can
        // arrive on the main looper.
        if (myLocationEnabled && locationCallback == null) {
            locationClient.requestLocationUpdates(locationRequest, locationCallback = new LocationUpdateCallback(this), Looper.getMainLooper());
        }
    }

    public void updateLocation() {
        if (lastLocation == null) {
            return;
        }
        hasLocation = true;
        currentLatitude = lastLocation.getLatitude();
        currentLongitude = lastLocation.getLongitude();
        // Speed arrives in m/s and is shown rounded in km/h: 10 m/s times 3.6 gives 36.
        statusText.setText(getString(R.string.speed_text, Math.round(lastLocation.getSpeed() * 3.6f)));
        if (following && googleMap != null) {
            // Following recentres with a 40 degree tilt and an animated move.
            moveToLocation(currentLatitude, currentLongitude, 40, true);
        }
    }

    public void moveToLocation(double latitude, double longitude, int tilt, boolean animate) {
        // Any move made through here turns following back on; a user gesture, through
        // CameraMoveStartedListener, turns it off.
        following = true;
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), zoomLevel, tilt, cameraBearing));
        if (animate) {
            googleMap.animateCamera(update);
        } else {
            googleMap.moveCamera(update);
        }
    }

    /**
     * Parameters come as tilt, zoom, bearing, but CameraPosition takes zoom before tilt; callers
     * must pass values in this method's order.
     */
    public void showPosition(LatLng position, float tilt, float zoom, float bearing) {
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, zoom, tilt, bearing)));
    }

    public LatLng getCurrentLatLng() {
        return new LatLng(currentLatitude, currentLongitude);
    }

    public String currentUserId() {
        return DeviceInfo.getUserId(getContentResolver());
    }

    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public void playClickSound() {
        if (soundLoaded) {
            // Plays at 0.12 volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
        }
    }

    public void clickFeedback() {
        playClickSound();
    }

    public void showToast(String message) {
        // Posting through runOnUiThread lets network callbacks such as MarkerTask.onResponse call
        // this from a background thread.
        runOnUiThread(new com.google.android.exoplayer2.audio.o(this, 3, message));
    }

    public void handleDialogClick() {
        playClickSound();
        noInternetDialogShown = false;
    }

    public void prepareForDialog() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }

    public void onMarkerDialogShown() {
        playClickSound();
    }

    public void showPage(Class<?> page) {
        showPageWithMode(page, null);
    }

    /**
     * The mode extra is always added, as null when it comes from showPage.
     */
    public void showPageWithMode(Class<?> page, String mode) {
        startActivity(new Intent(this, page).putExtra("mode", mode));
    }

    // Voice prompts on (1) or off (2).
    public void onFirstOption() {
        saveBooleanSetting("voiceboolean", true);
        // Turning voice on creates a fresh TextToSpeech with TtsInitListener, not the startup
        // listener.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
        new Thread(new D(1, this)).start();
    }

    public void onSecondOption() {
        // Once false is stored, onCreate skips creating speech on the next launch.
        saveBooleanSetting("voiceboolean", false);
        ttsReady = false;
    }

    public void refreshUi() {
        // The button shows the energy mode number, and the label is reset to the stored
        // userCountText before UcLoader asks the server again.
        extraButton.setText(getString(R.string.energy_text, energySaveMode));
        extraLabel.setText(userCountText);
        new UcLoader().load();
    }

    // Energy modes: 1 keeps the screen on and syncs markers every 30 s, 2 every 60 s, 3 neither.
    public void applyEnergyModeOne() {
        syncMode = 1;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void applyEnergyModeTwo() {
        syncMode = 2;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void applyEnergyModeThree() {
        // syncMode 0 makes a running SyncTask leave its loop after its current sleep.
        syncMode = 0;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void saveIntPreference(int value, String key) {
        runOnUiThread(new SavePreferenceRunnable(this, key, value));
    }

    public void saveBooleanSetting(String key, boolean value) {
        settings.edit().putBoolean(key, value).apply();
    }

    public void checkApi33Permissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }

    // Every fifth manual refresh of an unsubscribed user reloads the banner behind the loading dialog.
    public void checkRefreshCount() {
        // refreshCount 0 also passes, because 0 % 5 is 0; 5 and 10 pass, 6 does not.
        if (refreshCount % 5 == 0 && !subscribed) {
            loadingDialog.show();
            MobileAds.initialize(this, new AdLoadListener());
        }
    }

    public void handleRepeatedAdClick() {
        banner.setVisibility(View.GONE);
    }

    public void createMarker(int type, double latitude, double longitude, String message, String name) {
        // The message is not sent to the server; MarkerTask keeps it for the toast shown on
        // success, together with the point to reload around.
        MarkerTask task = new MarkerTask(message, latitude, longitude);
        post(task.client, "markers/create_marker.php", task, "type", String.valueOf(type),
                "lat", String.valueOf(latitude), "lon", String.valueOf(longitude), "name", name);
    }

    /** Multipart POST of user_id and the name/value pairs to serverUrl + path. */
    public void post(OkHttpClient client, String path, Callback callback, String... fields) {
        // user_id always goes first, then the fields as alternating name and value; an odd number
        // of fields makes fields[i + 1] run past the end of the array.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", currentUserId());
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        // enqueue returns at once and calls back on an OkHttp worker thread, which is why the
        // callbacks here reach the views through runOnUiThread.
        client.newCall(new Request.Builder().url(serverUrl + path).post(body.build()).build()).enqueue(callback);
    }

    public final class SpeedTask {
        public final OkHttpClient client = new OkHttpClient();
    }

    public final class AuthenticationTask {
        public final OkHttpClient client = new OkHttpClient();
    }

    public final class UserTokenTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Main_Activity outer = Main_Activity.this;
    }

    public final class DeleteMarkerCommentTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Main_Activity outer = Main_Activity.this;
    }

    public final class LaunchTask {
        public final OkHttpClient client = new OkHttpClient();

        public static void launch(LaunchTask task) {
            task.send();
        }

        void send() {
            // TokenResponseCallback receives the server answer; launch_count and app_version
            // describe this launch.
            post(client, "users/launch.php", new TokenResponseCallback(), "launch_count", String.valueOf(launchCount),
                    "app_version", getString(R.string.application_version));
        }
    }

    public final class UcLoader {
        public final Main_Activity activity = Main_Activity.this;
        public final OkHttpClient client = new OkHttpClient();

        void load() {
            // Only user_id is sent; UcResponseCallback gets the answer.
            post(client, "users/user_count.php", new UcResponseCallback(this));
        }
    }

    /** Reloads the markers around my position while syncMode is not 0. */
    public final class SyncTask implements Runnable {
        public static void start(SyncTask task) {
            new Thread(task).start();
        }

        @Override
        public void run() {
            // syncMode is read again on every pass, so a mode change takes effect after the
            // current sleep: 30000 ms times 1 is 30 s, times 2 is 60 s. Finishing the activity
            // also ends the loop.
            while (syncMode != 0 && !isFinishing()) {
                SystemClock.sleep(30000L * syncMode);
                // Reloads around the last fix, not around the camera centre as CameraIdleListener
                // does.
                PositionTask.start(new PositionTask(), currentLatitude, currentLongitude);
            }
            // syncStarted is cleared only once the loop ends.
            syncStarted = false;
        }
    }

    /** Loads the markers around a point and draws them (zones also get their circle). */
    public final class PositionTask implements Callback {
        public final OkHttpClient client = new OkHttpClient();

        public static void start(PositionTask task, double latitude, double longitude) {
            task.send(latitude, longitude);
        }

        void send(double latitude, double longitude) {
            post(client, "markers/load_markers.php", this, "lat", String.valueOf(latitude), "lon", String.valueOf(longitude));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                // A non-success status closes the response and is thrown, so the catch below turns
                // it into an onFailure call.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
                // This clear is posted before any marker runnable, and runOnUiThread from a
                // background thread queues in order, so the old markers are gone before the new
                // ones are drawn.
                runOnUiThread(() -> {
                    // The saved position marker is put back after the map is cleared.
                    LatLng saved = positionMarker == null ? null : positionMarker.getPosition();
                    googleMap.clear();
                    if (saved != null) {
                        positionMarker = googleMap.addMarker(new MarkerOptions().position(saved));
                    }
                    markers.clear();
                    // animatedCircle is dropped together with the cleared map.
                    animatedCircle = null;
                });
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject marker = jsonArray.getJSONObject(i);
                    // A missing lat, lon, name or type throws JSONException and stops the loop;
                    // markers already posted stay on the map.
                    LatLng position = new LatLng(marker.getDouble("lat"), marker.getDouble("lon"));
                    // The snippet keeps the whole marker for the marker click.
                    runOnUiThread(new MapMarkerOrToastRunnable(Main_Activity.this,
                            new MarkerOptions().position(position).title(marker.getString("name")).snippet(marker.toString()), 0));
                    // Type 47 markers also get a circle at the same point.
                    if (marker.getInt("type") == 47) {
                        runOnUiThread(new CircleOverlayRunnable(Main_Activity.this, position));
                    }
                }
                // Posted after every marker, so it runs once the whole batch is queued.
                runOnUiThread(new DispatchRunnable(1, Main_Activity.this));
            } catch (IOException | JSONException e) {
                onFailure(call, new IOException(e));
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
            // Network errors and bad responses both end here, off the UI thread.
            runOnUiThread(new ShowViewRunnable(Main_Activity.this));
        }
    }

    /** On result "1" of create_marker: the message toast and the markers around the new one. */
    public final class MarkerTask implements Callback {
        public final OkHttpClient client = new OkHttpClient();
        public final String message;
        public final double latitude, longitude;

        MarkerTask(String message, double latitude, double longitude) {
            this.message = message;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                // The answer must be an array whose first object has result "1". Any other value
                // does nothing, and an empty array throws JSONException, which is only printed.
                if (new JSONArray(new JSONTokener(response.body().string())).getJSONObject(0).getString("result").equals("1")) {
                    showToast(message);
                    // Reloads around the new marker's point, not around the camera.
                    PositionTask.start(new PositionTask(), latitude, longitude);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }
    }

    /** Once the ad SDK is ready: load the banner and dismiss the loading dialog (D 2). */
    public final class AdLoadListener implements InitializationListener {
        public final Main_Activity activity = Main_Activity.this;

        @Override
        public void onInitializationCompleted() {
            banner.loadAd(new AdRequest.Builder().build());
            runOnUiThread(new D(2, new AdDismissHolder()));
        }

        public final class AdDismissHolder {
            public final AdLoadListener outer = AdLoadListener.this;
        }
    }
}
