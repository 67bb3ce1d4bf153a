/*
 * Fills the message screen's hashtag spinner with index 1 of each hashtags row, in order, so
 * spinner position i matches hashtags[i]; it sets an adapter, so it must run on the UI thread.
 */
package tat.example.ildar.seer.groups;

import android.widget.ArrayAdapter;

/** Puts the loaded hashtag names into the message screen's hashtag picker. */
public final class HashtagPickerRunnable implements Runnable {
    public final Group_Create_Message_Activity activity;

    public HashtagPickerRunnable(Group_Create_Message_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String[] names = new String[activity.hashtags.length];
        for (int i = 0; i < names.length; i++)
            names[i] = activity.hashtags[i][1];
        activity.hashtagSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names));
    }
}
