/*
 * Lists a group's followers, one page per request, and asks for the next page when the user
 * scrolls to the end. loadFollowers marks a load as running and posts the user, the group and
 * nextPage. FollowersListCallback receives the reply through the request object, which gives it
 * the activity. isLoading and remainingCount, checked in the scroll listener, decide when another
 * page may be requested.
 */
package tat.example.ildar.seer.groups;

import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.DeviceInfo;

/** A group's followers, a page at a time; the next page loads at the list's end. Extra: groupid. */
public class Group_Followers_List_Activity extends AppCompatActivity {
    /**
     * Static and backing the adapter directly, so it is shared by all instances of this screen.
     */
    public static ArrayList<FollowerItem> followers = new ArrayList<>();
    public String serverUrl, groupId, nextPage = "0";
    /**
     * loadMode is 0 for the first load and 1 for a load started by scrolling; soundId is usable
     * for play only once soundLoaded is set.
     */
    public int loadMode, remainingCount, firstVisiblePosition, soundId;
    public boolean listCleared, isLoading, soundLoaded;
    public ListView listView;
    public ArrayAdapter<FollowerItem> adapter;
    public ProgressBar progressBar;
    public SoundPool soundPool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_followers_list_activity);
        soundPool = new SoundPool.Builder().build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        soundId = soundPool.load(this, R.raw.click, 1);
        serverUrl = getString(R.string.reg_ru);
        groupId = getIntent().getStringExtra("groupid");
        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.followersList);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, followers);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible: first 15 and visible 5 with total 20 gives
                // 20 == 20. total > 0 skips an empty list, and isLoading blocks a second request
                // while one runs.
                if (total > 0 && first + visible == total && remainingCount > 0 && !isLoading)
                    loadFollowers(1);
            }
        });
        loadFollowers(0);
    }

    public final void loadFollowers(int mode) {
        loadMode = mode;
        listCleared = false;
        // Set before the request, so scroll events during the load cannot start another.
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        FollowersRequest request = new FollowersRequest();
        // The page sent is nextPage, which is "0" on the first load.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", DeviceInfo.getUserId(getContentResolver()))
                .addFormDataPart("group_id", groupId).addFormDataPart("page", nextPage).build();
        request.client.newCall(new Request.Builder().url(serverUrl + "groups/followers/load_followers.php").post(body).build())
                .enqueue(new FollowersListCallback(request));
    }

    @Override
    public void onBackPressed() {
        // SoundPool loads asynchronously, so the click plays only once loading has finished.
        if (soundLoaded)
            soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1.0f);
        // Calls finish() directly instead of super, after the click.
        finish();
    }

    public static final class FollowerItem {
        public final String name;

        /**
         * Only the name is kept; id and online are accepted but dropped.
         */
        public FollowerItem(String id, String name, String online) {
            this.name = name;
        }

        @Override
        public String toString() {
            // ArrayAdapter shows this text in each row.
            return name;
        }
    }

    public final class FollowersRequest {
        public final OkHttpClient client = new OkHttpClient();
        public final Group_Followers_List_Activity activity = Group_Followers_List_Activity.this;
    }
}
