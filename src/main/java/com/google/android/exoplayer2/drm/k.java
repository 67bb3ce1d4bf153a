package com.google.android.exoplayer2.drm;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import tat.example.ildar.seer.profile.Other_Profile_Activity;

/** Kind 3: shows text as Other_Profile_Activity's toast, replacing the previous one. */
public final class k implements Runnable {
    public final Other_Profile_Activity activity;
    public final int kind;
    public final String text;

    public k(Other_Profile_Activity activity, int kind, String text) {
        this.activity = activity;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            if (!activity.isFinishing()) {
                if (activity.toast != null)
                    activity.toast.cancel();
                activity.toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            }
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
