/*
 * Positive button of the tell-friends prompt. After a click sound, it records in memory and in
 * settings that the user told friends, shows the share progress and asks ShareManager for a short
 * link with code "700" and the app and tell titles. It then cancels the dialog.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.view.View;

import tat.example.ildar.seer.service.ShareManager;

/** Shares the app ("700") through a short link and stops the prompt. */
public final class TellClickListener implements DialogInterface.OnClickListener {
    public final Main_Activity activity;

    public TellClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        activity.toldFriends = true;
        // The "toldfriends" setting persists the choice beyond this activity instance, matching
        // the in-memory flag set just above.
        activity.saveBooleanSetting("toldfriends", true);
        // The progress view is shown before the link request and is also passed to
        // createShortLink.
        activity.shareProgress.setVisibility(View.VISIBLE);
        new ShareManager().createShortLink(activity, activity.shareProgress, activity.currentUserId(), "", "700",
                activity.getString(R.string.app_name), "", "", activity.getString(R.string.title_tell));
        dialog.cancel();
    }
}
