/*
 * Menu click handler for one message entry: it closes the popup menu, then asks the list activity
 * to delete that entry's message by id.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class DeleteMessageClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessageMenu owner;
    public final Group_Messages_List_Activity.MessageEntry item;

    public DeleteMessageClickListener(Group_Messages_List_Activity.MessageMenu menu, Group_Messages_List_Activity.MessageEntry entry) {
        this.owner = menu;
        this.item = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Group_Messages_List_Activity.MessageMenu menu = this.owner;
        Group_Messages_List_Activity group_Messages_List_Activity = menu.outer;
        // The menu is dismissed before the request starts, so it closes whatever the delete
        // outcome.
        group_Messages_List_Activity.dismissMenu();
        Group_Messages_List_Activity.requestDeleteMessage(group_Messages_List_Activity, this.item.messageId);
    }
}
