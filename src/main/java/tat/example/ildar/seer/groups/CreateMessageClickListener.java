/*
 * Click handler that starts a new SendMessageTask on the activity with the argument 1, then calls
 * setSending(false) once launch returns.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class CreateMessageClickListener implements View.OnClickListener {
    public final Group_Create_Message_Activity activity;

    public CreateMessageClickListener(Group_Create_Message_Activity group_Create_Message_Activity) {
        this.activity = group_Create_Message_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Group_Create_Message_Activity group_Create_Message_Activity = this.activity;
        // SendMessageTask is an inner class, so the activity.new form binds each task to this
        // activity instance.
        Group_Create_Message_Activity.SendMessageTask.launch(group_Create_Message_Activity.new SendMessageTask(), 1);
        group_Create_Message_Activity.setSending(false);
    }
}
