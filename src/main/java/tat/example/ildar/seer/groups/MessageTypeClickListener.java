/*
 * Handles a click on one message row. It passes the message to the list activity's startAction
 * with an action code chosen by the message type.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class MessageTypeClickListener implements View.OnClickListener {

    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public MessageTypeClickListener(final Group_Messages_List_Activity.MessageListHolder holder, final Group_Messages_List_Activity.MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        Group_Messages_List_Activity.MessageListHolder adapter = this.holder;
        Group_Messages_List_Activity.MessageItem item = this.item;
        // Type 4 maps to code 3 and type 7 maps to code 5. Every other type, for example 1, uses
        // code 4. The remaining fields are passed through unchanged.
        if (item.type == 4) {
            Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 3, item.type, item.flags, item.imageHash, item.thumbUrl);
        } else if (item.type == 7) {
            Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 5, item.type, item.flags, item.imageHash, item.thumbUrl);
        } else {
            Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 4, item.type, item.flags, item.imageHash, item.thumbUrl);
        }
    }
}
