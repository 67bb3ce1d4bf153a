/*
 * Holds an activity and a text, and when run shows the text as a long toast on that activity; run
 * it on the UI thread.
 */
package tat.example.ildar.seer.groups;

import android.app.Activity;
import android.widget.Toast;

/** Shows a toast on a groups screen (followers, hashtags list, hashtag map). */
public final class GroupsToastRunnable implements Runnable {
    public final Activity activity;
    public final String text;

    public GroupsToastRunnable(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
