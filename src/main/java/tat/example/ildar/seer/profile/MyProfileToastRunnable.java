/*
 * Resolves a string resource id against My_Profile_Activity and passes the text to showToast,
 * which posts to the UI thread itself, so this runnable may run on any thread.
 */
package tat.example.ildar.seer.profile;

/** Shows one of My_Profile_Activity's messages once a request has ended. */
public final class MyProfileToastRunnable implements Runnable {
    public final My_Profile_Activity activity;
    public final int textId;

    public MyProfileToastRunnable(My_Profile_Activity activity, int textId) {
        this.activity = activity;
        this.textId = textId;
    }

    @Override
    public final void run() {
        activity.showToast(activity.getString(textId));
    }
}
