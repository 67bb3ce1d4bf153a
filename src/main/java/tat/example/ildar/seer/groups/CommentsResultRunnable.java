/*
 * Runs on the UI thread to close Group_Comments_List_Activity. It sets an OK result whose Intent
 * names Group_Messages_List_Activity and carries updatecomment, then finishes the screen.
 */
package tat.example.ildar.seer.groups;

import android.app.Activity;
import android.content.Intent;

/**
 * Returns to the message list and reports whether a comment was updated.
 */
public final class CommentsResultRunnable implements Runnable {
    public final Group_Comments_List_Activity activity;
    public final boolean success;

    public CommentsResultRunnable(Group_Comments_List_Activity group_Comments_List_Activity, boolean success) {
        this.activity = group_Comments_List_Activity;
        this.success = success;
    }

    @Override
    public final void run() {
        Group_Comments_List_Activity group_Comments_List_Activity = this.activity;
        boolean success = this.success;
        // The Intent serves only as result data. The class it names is not started here.
        Intent intent = new Intent(group_Comments_List_Activity, Group_Messages_List_Activity.class);
        // The extra is the string "true" or "false", not a boolean, so the receiver must read it
        // as a String.
        if (success) {
            intent.putExtra("updatecomment", "true");
        } else {
            intent.putExtra("updatecomment", "false");
        }
        // RESULT_OK is sent in both cases. Only the extra tells success apart.
        group_Comments_List_Activity.setResult(Activity.RESULT_OK, intent);
        // setResult comes before finish, so the result is already set when the screen closes.
        group_Comments_List_Activity.finish();
    }
}
