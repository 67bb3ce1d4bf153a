/*
 * Lists a group's hashtags from the server and lets the user add a hashtag or open one on the map.
 * onCreate reads the "server" and "groupid" extras, wires the list and the button, then calls
 * refreshList. refreshList posts the shared form() and, on reply, swaps the hashtags array and the
 * adapter together on the UI thread. Doing both in one step keeps list position i pointing at
 * hashtags[i]. The create dialog posts the same form plus the typed name under "hn", and
 * CreateHashTagCallback handles the reply.
 */
package tat.example.ildar.seer.groups;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * A group's hashtags; a row opens its place on the map, the button creates a hashtag.
 * Extras: server (String base URL), groupid.
 */
public class Group_HashTags_List_Activity extends AppCompatActivity {
    /**
     * Paths are appended to serverUrl with no separator, so the "server" extra has to end with
     * one.
     */
    public String serverUrl, groupId;
    /**
     * Replaced as a whole after each load, and only on the UI thread; row positions index into it.
     */
    public JSONArray hashtags = new JSONArray();
    public ListView listView;
    public SoundPool soundPool;
    public int clickSoundId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_hashtags_list_activity);
        soundPool = new SoundPool.Builder().build();
        // Loading is asynchronous; the returned id is what play uses in onDialogClosed.
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        serverUrl = getIntent().getStringExtra("server");
        groupId = getIntent().getStringExtra("groupid");
        listView = findViewById(R.id.hashtagsList);
        // The position maps straight into hashtags because the adapter's names were built from
        // that array in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> openMap(hashtags.optJSONObject(position)));
        findViewById(R.id.createHashtagButton).setOnClickListener(v -> showCreateDialog());
        refreshList();
    }

    public final void showCreateDialog() {
        EditText input = new EditText(this);
        input.setHint(R.string.hashtag_name_hint);
        // The request is built inside the OK listener, so the name is read only when the user
        // confirms, even if it is empty.
        new AlertDialog.Builder(this).setTitle(R.string.hashtag_create_button).setView(input).setPositiveButton(R.string.ok_button_text, (dialog, which) -> {
            CreateHashTagTask task = new CreateHashTagTask();
            // The task supplies the client, and CreateHashTagCallback gets the activity through
            // task.outer.
            task.client.newCall(Group_Messages_List_Activity.post(serverUrl + "groups/hashtags/create_hashtag.php", form().addFormDataPart("hn", input.getText().toString())))
                    .enqueue(new CreateHashTagCallback(task));
        }).setNegativeButton(R.string.cancel_button_text, new CancelDialogListener(this)).show();
    }

    /** A hashtag without a place opens the map at 0,0 with no marker. */
    public final void openMap(JSONObject hashtag) {
        // optString gives "" for a missing key, so a hashtag with no "lat" counts as unplaced. For
        // {"hi":"5","lat":""} the map gets latitude "0", longitude "0" and showmarker false.
        String lat = hashtag.optString("lat");
        boolean located = !lat.isEmpty();
        startActivity(new Intent(this, Group_HashTag_Map_Activity.class).putExtra("groupid", groupId).putExtra("hashtagid", hashtag.optString("hi"))
                .putExtra("latitude", located ? lat : "0").putExtra("longitude", located ? hashtag.optString("lon") : "0").putExtra("showmarker", located));
    }

    public final void onDialogClosed() {
        // Volume 0.12 on both channels, priority 1, no loop, normal rate.
        soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }

    public final void refreshList() {
        new OkHttpClient().newCall(Group_Messages_List_Activity.post(serverUrl + "groups/hashtags/load_hashtags.php", form())).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The HTTP status is not checked here; a body that is not a JSON array is only
                    // logged, and the old list stays.
                    JSONArray array = new JSONArray(response.body().string());
                    ArrayList<String> names = new ArrayList<>();
                    // A row without "hn" throws and aborts the whole update, so the list stays as
                    // before.
                    for (int i = 0; i < array.length(); i++)
                        names.add("#" + array.getJSONObject(i).getString("hn"));
                    // The array and the names are assigned together on the UI thread, so taps
                    // never index a stale array.
                    runOnUiThread(() -> {
                        hashtags = array;
                        listView.setAdapter(new ArrayAdapter<>(Group_HashTags_List_Activity.this, android.R.layout.simple_list_item_1, names));
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs; the screen keeps whatever it showed.
                e.printStackTrace();
            }
        });
    }

    public final MultipartBody.Builder form() {
        // Every request here carries the device's user id and this group's id; callers add their
        // own fields to the returned builder.
        return new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()))
                .addFormDataPart("group_id", groupId);
    }


    /**
     * Gives CreateHashTagCallback its own client and a handle to this activity.
     */
    public final class CreateHashTagTask {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_HashTags_List_Activity outer = Group_HashTags_List_Activity.this;
    }
}
