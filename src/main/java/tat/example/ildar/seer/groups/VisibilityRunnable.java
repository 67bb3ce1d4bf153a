/*
 * UI-thread runnable with two modes. Mode 0 hides the progress bar of a
 * Group_Create_Message_Activity. Any other mode removes the current group id from the
 * "followgroupid" string set in the list activity's preferences, then refreshes its follow state.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import java.util.Collection;
import java.util.HashSet;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    /**
     * This is cast to the activity type that matches the mode, so a wrong pairing throws
     * ClassCastException.
     */
    public final androidx.appcompat.app.AppCompatActivity target;

    public VisibilityRunnable(androidx.appcompat.app.AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((Group_Create_Message_Activity) this.target).progressBar.setVisibility(View.INVISIBLE);
                return;
            default:
                final Group_Messages_List_Activity group_Messages_List_Activity = (Group_Messages_List_Activity) this.target;
                String groupId = group_Messages_List_Activity.groupId;
                // Without the key, nothing is written and refreshFollowState is not called.
                if (group_Messages_List_Activity.preferences.contains("followgroupid")) {
                    // Removal works on a new HashSet, so the collection returned by getStringSet is never
                    // modified.
                    HashSet hashSet = new HashSet((Collection) group_Messages_List_Activity.preferences.getStringSet("followgroupid", null));
                    hashSet.remove(groupId);
                    // apply writes asynchronously. Removing an absent id still writes the same set
                    // back.
                    group_Messages_List_Activity.preferences.edit().putStringSet("followgroupid", hashSet).apply();
                    group_Messages_List_Activity.refreshFollowState();
                }
                return;
        }
    }
}
