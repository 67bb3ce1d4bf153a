/*
 * Lists every group and marks or filters the followed ones. On each resume, F kind 2 refreshes
 * followedGroupIds and GroupsLoader requests the groups. The reply replaces groups and calls
 * showGroups on the UI thread. showGroups rebuilds rows (display text) and shown (group ids) in
 * step, so a tapped position maps to the right id.
 */
package tat.example.ildar.seer.groups;

import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.form;
import static tat.example.ildar.seer.groups.Group_Messages_List_Activity.post;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.F;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * The list of groups; followed ones are marked, and with the "mode" extra "1" only they are shown.
 * A row opens the group's messages.
 */
public class Groups_List_Activity extends AppCompatActivity {
    public SharedPreferences settings;
    /**
     * Ints compared as strings with the server's "id" values; empty until F fills it, so nothing
     * is starred before then.
     */
    public int[] followedGroupIds = new int[0];
    public JSONArray groups = new JSONArray();
    /**
     * rows and shown are always the same length, with index i describing one group.
     */
    public final ArrayList<String> rows = new ArrayList<>(), shown = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public String mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groups_list_activity);
        settings = getSharedPreferences("mysettings", MODE_PRIVATE);
        mode = getIntent().getStringExtra("mode");
        ListView list = findViewById(R.id.groupsList);
        // The adapter wraps rows itself, so refilling rows and calling notifyDataSetChanged
        // redraws the list.
        list.setAdapter(adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, Group_Messages_List_Activity.class).putExtra("groupid", shown.get(position))));
        findViewById(R.id.createGroup).setOnClickListener(v -> startActivity(new Intent(this, Group_Create_Activity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // F kind 2 re-reads the followed group ids before the list is redrawn.
        runOnUiThread(new F(2, this));
        GroupsLoader loader = new GroupsLoader();
        loader.client.newCall(post(getResources().getString(R.string.reg_ru) + "groups/load_groups.php", form(DeviceInfo.getUserId(getContentResolver()))))
                .enqueue(loader);
    }

    public final void showGroups() {
        rows.clear();
        shown.clear();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            boolean followed = false;
            for (int id : followedGroupIds)
                followed |= String.valueOf(id).equals(group.optString("id"));
            // A null mode or anything other than "1" shows every group.
            if (followed || !"1".equals(mode)) {
                shown.add(group.optString("id"));
                rows.add((followed ? "★ " : "") + group.optString("gn"));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final class GroupsLoader implements Callback {
        public final OkHttpClient client = new OkHttpClient();

        @Override
        public final void onResponse(Call call, Response response) {
            try {
                // A failed status or bad JSON is only logged, and the previous list stays on
                // screen.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                JSONArray jsonArray = new JSONArray(new JSONTokener(response.body().string()));
                runOnUiThread(() -> {
                    // Assigned on the UI thread just before showGroups reads it.
                    groups = jsonArray;
                    showGroups();
                });
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFailure(Call call, IOException e) {
            e.printStackTrace();
        }
    }
}
