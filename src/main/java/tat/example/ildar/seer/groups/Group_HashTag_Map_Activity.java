/*
 * Shows a hashtag's place on a map and lets the user set the map's current centre as the hashtag's
 * location. onCreate reads the extras and asks for the map asynchronously, passing this activity
 * to MapReadyCallback. The add button asks for confirmation, and only Yes calls addLocation.
 * addLocation posts the user, group, hashtag and centre coordinates, and HashTagCallback receives
 * the reply.
 */
package tat.example.ildar.seer.groups;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * A hashtag's place on the map; the map's centre can be added to the hashtag as its place.
 * Extras: groupid, hashtagid, latitude, longitude (String), showmarker (boolean).
 */
public class Group_HashTag_Map_Activity extends AppCompatActivity {
    /**
     * Starts null; addLocation reads its camera, so it must be set before that runs.
     */
    public GoogleMap map;
    public String serverUrl, groupId, hashtagId, latitude, longitude;
    /**
     * showMarker is false when the extra is missing.
     */
    public boolean showMarker, soundLoaded;
    public SoundPool soundPool;
    public int soundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_hashtag_map_activity);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundLoadCompleteListener(this));
        soundId = soundPool.load(this, R.raw.click, 1);
        Intent intent = getIntent();
        serverUrl = getString(R.string.reg_ru);
        groupId = intent.getStringExtra("groupid");
        hashtagId = intent.getStringExtra("hashtagid");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        showMarker = intent.getBooleanExtra("showmarker", false);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new MapReadyCallback(this));
        findViewById(R.id.addLocationButton).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.add_location_hashtag_question)
                .setPositiveButton(R.string.yes, (dialog, which) -> addLocation()).setNegativeButton(R.string.no, new PlaySoundOnClickListener(this)).show());
    }

    public final void addLocation() {
        // The centre of the current camera view, not the latitude and longitude passed in the
        // extras.
        LatLng target = map.getCameraPosition().target;
        HashTagHolder holder = new HashTagHolder();
        // Coordinates are sent as decimal strings from String.valueOf, so 55.5 becomes "55.5".
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()))
                .addFormDataPart("group_id", groupId).addFormDataPart("hashtag_id", hashtagId)
                .addFormDataPart("lat", String.valueOf(target.latitude)).addFormDataPart("lon", String.valueOf(target.longitude)).build();
        holder.client.newCall(new Request.Builder().url(serverUrl + "groups/hashtags/add_location_hashtag.php").post(body).build())
                .enqueue(new HashTagCallback(holder));
    }

    /**
     * One client per request plus the activity, for HashTagCallback.
     */
    public final class HashTagHolder {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_HashTag_Map_Activity activity = Group_HashTag_Map_Activity.this;
    }
}
