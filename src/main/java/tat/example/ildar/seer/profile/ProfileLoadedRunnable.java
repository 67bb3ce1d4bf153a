/*
 * Carries a reply body to My_Profile_Activity.onProfileLoaded, which sets views, so this runnable
 * must run on the UI thread; parse errors are caught and printed there.
 */
package tat.example.ildar.seer.profile;

/** Shows the loaded profile (the same parsing as the profile data reply). */
public final class ProfileLoadedRunnable implements Runnable {
    public final My_Profile_Activity activity;
    public final String json;

    public ProfileLoadedRunnable(My_Profile_Activity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public final void run() {
        My_Profile_Activity.onProfileLoaded(activity, json);
    }
}
