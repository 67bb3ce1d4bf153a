package com.google.android.exoplayer2.video.spherical;

import android.app.Activity;
import android.widget.Toast;

/** App runnable: shows a toast on a groups screen (followers, hashtags list, hashtag map). */
public final class j implements Runnable {
    public final Activity activity;
    public final String text;

    public j(Activity activity, int kind, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
