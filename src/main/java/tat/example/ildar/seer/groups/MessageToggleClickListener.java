/*
 * Click handler for a message row that picks an action code from the item's current status and
 * passes it, with the item's other fields, to sendMessageAction.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class MessageToggleClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public MessageToggleClickListener(Group_Messages_List_Activity.MessageListHolder messageListHolder, Group_Messages_List_Activity.MessageItem messageItem) {
        this.holder = messageListHolder;
        this.item = messageItem;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessageListHolder messageListHolder = this.holder;
        Group_Messages_List_Activity.MessageItem item = this.item;
        int status = item.status;
        // Status 7 sends action 7; any other status, 6 included, sends action 6, and the status
        // itself is also passed through.
        if (status == 7) {
            Group_Messages_List_Activity.sendMessageAction(messageListHolder.activity, item.messageId, 7, status, item.reference, item.label, item.note);
        } else {
            Group_Messages_List_Activity.sendMessageAction(messageListHolder.activity, item.messageId, 6, status, item.reference, item.label, item.note);
        }
    }
}
