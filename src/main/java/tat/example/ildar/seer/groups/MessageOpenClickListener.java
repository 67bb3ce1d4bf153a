/*
 * Opens the bound message in the list activity when its row is clicked, passing the numeric
 * message id as a string.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class MessageOpenClickListener implements View.OnClickListener {

    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem messageItem;

    public MessageOpenClickListener(final Group_Messages_List_Activity.MessageListHolder holder, final Group_Messages_List_Activity.MessageItem messageItem) {
        this.holder = holder;
        this.messageItem = messageItem;
    }

    @Override
    public final void onClick(final View v) {
        Group_Messages_List_Activity.MessageListHolder adapter = this.holder;
        Group_Messages_List_Activity.MessageItem item = this.messageItem;
        // A click on an item with status 1 does nothing. Any other status, including 0, opens the
        // message.
        if (item.status != 1) {
            adapter.outer.openMessage(String.valueOf(item.messageId));
        }
    }
}
