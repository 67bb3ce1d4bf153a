/*
 * Lists messages from the user's city. onCreate posts the user id to load_messages.php, and
 * CitiesCallback hands the body to showMessages on the UI thread. showMessages appends each row to
 * two parallel lists, the raw JSON objects and the adapter's text. A tap opens
 * City_Comments_List_Activity with that message's id and type, and a long press opens a one-item
 * menu that leads to the author's profile.
 */
package tat.example.ildar.seer.cities;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tat.example.ildar.seer.MultiActionClickListener;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.SpeedDialogClickListener;
import tat.example.ildar.seer.profile.Other_Profile_Activity;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * Messages of the user's city. A tap opens a message's comments; a long press opens its menu
 * (the author's profile). Reply rows: mi (id), mt (text), ui (author id), sv (st_or_vip).
 */
public class City_Messages_List_Activity extends AppCompatActivity {
    /**
     * Index i here must match index i in adapter, because both tap handlers look up messages by
     * the list position.
     */
    public final ArrayList<JSONObject> messages = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ListView messagesList;
    public View progressView;
    public String serverUrl;
    public SoundPool soundPool;
    public int clickSoundId, listPosition;
    /**
     * dialogShown limits the empty-result dialog to once per activity, and menuDialogShown
     * prevents stacked long-press menus.
     */
    public boolean soundLoaded, dialogShown, menuDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_messages_list_activity);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener((pool, id, status) -> soundLoaded = true);
        clickSoundId = soundPool.load(this, R.raw.click, 1);
        serverUrl = getString(R.string.reg_ru);
        progressView = findViewById(R.id.progressBar);
        messagesList = findViewById(R.id.messagesList);
        // The activated layout lets a row show a selected state.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1);
        messagesList.setAdapter(adapter);
        // optString and optInt fall back to "" and 0 when mi or sv is missing, so a tap never
        // throws on absent keys.
        messagesList.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, City_Comments_List_Activity.class)
                .putExtra("message_id", messages.get(position).optString("mi")).putExtra("message_type", messages.get(position).optInt("sv"))));
        // Returning true consumes the long press, so the tap handler does not also fire.
        messagesList.setOnItemLongClickListener((parent, view, position, id) -> {
            showMenu(position);
            return true;
        });
        CitiesTask task = new CitiesTask();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver())).build();
        task.client.newCall(new Request.Builder().url(serverUrl + "cities/messages/load_messages.php").post(body).build())
                .enqueue(new CitiesCallback(task));
    }

    /**
     * Runs on the UI thread and only appends, so the rows of a repeated call would follow the
     * earlier ones.
     */
    public final void showMessages(String body) {
        try {
            JSONArray rows = new JSONArray(body);
            for (int i = 0; i < rows.length(); i++) {
                messages.add(rows.getJSONObject(i));
                // getString throws if mt is absent, after the object has already been added to
                // messages.
                adapter.add(rows.getJSONObject(i).getString("mt"));
            }
            // An empty reply shows the non-cancelable nothing-found dialog once. Its OK button
            // uses MultiActionClickListener with 1.
            if (rows.length() == 0 && !dialogShown) {
                dialogShown = true;
                new AlertDialog.Builder(this).setMessage(R.string.nothing_found_text).setCancelable(false)
                        .setPositiveButton(R.string.ok_button_text, new MultiActionClickListener(this, 1)).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showMenu(int position) {
        // While a menu is open, further long presses are ignored.
        if (menuDialogShown)
            return;
        menuDialogShown = true;
        // The position is stored in a field because the item handler runs later, after the dialog
        // is shown.
        listPosition = position;
        new AlertDialog.Builder(this).setCancelable(false).setItems(new String[]{getString(R.string.author_profile_text)}, (dialog, which) -> {
            // The flag is cleared only here; the negative button is handled by
            // SpeedDialogClickListener with this activity and 1.
            menuDialogShown = false;
            startActivity(new Intent(this, Other_Profile_Activity.class).putExtra("user_id", messages.get(listPosition).optString("ui")));
        }).setNegativeButton(R.string.cancel_button_text, new SpeedDialogClickListener(this, 1)).show();
    }

    /**
     * Plays at 0.12 volume on both channels with no loop, and only once the click sound has
     * loaded.
     */
    public final void playClickSound() {
        if (soundLoaded)
            soundPool.play(clickSoundId, 0.12f, 0.12f, 1, 0, 1.0f);
    }

    /**
     * Holds the OkHttpClient used for the messages request and a reference to this activity for
     * CitiesCallback.
     */
    public final class CitiesTask {
        public final OkHttpClient client = new OkHttpClient();
        public final City_Messages_List_Activity activity = City_Messages_List_Activity.this;
    }
}
