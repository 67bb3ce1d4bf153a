/*
 * Shows a list of post texts loaded from the server. onCreate empties the shared posts list, binds
 * it to the ListView through the adapter and posts a form holding the user id. PostsTask reads the
 * reply body on the network thread, then on the UI thread appends each row's pt value and
 * refreshes the adapter. A network failure, a reply that is not an array and an empty result each
 * end in a toast.
 */
package tat.example.ildar.seer.feed;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import tat.example.ildar.seer.MapMarkerOrToastRunnable;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/** The feed: post texts (reply rows: pt). Failures and an empty feed are told by toast. */
public class Feed_Posts_List_Activity extends AppCompatActivity {
    /**
     * The list is static, so every instance shares it. The adapter holds this same list object,
     * which is why onCreate clears it instead of replacing it.
     */
    public static ArrayList<String> posts = new ArrayList<>();
    public Toast toast;
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_posts_list_activity);
        posts.clear();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, posts);
        ((ListView) findViewById(R.id.postsList)).setAdapter(adapter);
        PostsTask task = new PostsTask();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver())).build();
        task.client.newCall(new Request.Builder().url(getString(R.string.reg_ru) + "feed/load_posts.php").post(body).build()).enqueue(task);
    }

    public final void showToast(String message) {
        runOnUiThread(new MapMarkerOrToastRunnable(this, message, 1));
    }

    public final class PostsTask implements Callback {
        public final OkHttpClient client = new OkHttpClient();

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The body is read here, on OkHttp's callback thread, because it can be consumed only
            // once. Only the parsing and the list changes move to the UI thread, where the
            // adapter's list is touched.
            final String body = response.body().string();
            runOnUiThread(() -> {
                try {
                    JSONArray rows = new JSONArray(body);
                    for (int i = 0; i < rows.length(); i++)
                        posts.add(rows.getJSONObject(i).getString("pt"));
                    adapter.notifyDataSetChanged();
                    if (posts.isEmpty())
                        showToast(getString(R.string.nothing_found_text));
                } catch (JSONException e) {
                    showToast(getString(R.string.nothing_found_text));
                }
            });
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // This runs on a background thread. showToast posts the toast to the UI thread itself.
            showToast(getString(R.string.toast_not_network));
        }
    }
}
