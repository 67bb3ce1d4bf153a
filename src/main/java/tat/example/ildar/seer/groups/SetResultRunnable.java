/*
 * Runnable that returns RESULT_OK to the caller with an "updatemessage" extra set to "true" or
 * "false" from the flag, then finishes the message-creation activity.
 */
package tat.example.ildar.seer.groups;

import android.app.Activity;
import android.content.Intent;

public final class SetResultRunnable implements Runnable {
    public final Group_Create_Message_Activity activity;
    public final boolean updated;

    public SetResultRunnable(Group_Create_Message_Activity group_Create_Message_Activity, boolean updated) {
        this.activity = group_Create_Message_Activity;
        this.updated = updated;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        // setResult does not start Group_Messages_List_Activity, so the component class set here
        // has no effect on its own. The intent only carries the result extra back to the caller.
        Intent intent = new Intent(activity, Group_Messages_List_Activity.class);
        if (this.updated) {
            intent.putExtra("updatemessage", "true");
        } else {
            intent.putExtra("updatemessage", "false");
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
