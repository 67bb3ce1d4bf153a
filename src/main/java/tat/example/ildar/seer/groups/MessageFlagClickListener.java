/*
 * Handles a click on one message row. It passes that message's id, type, flags, image hash and
 * thumbnail URL to the list activity's startAction with action code 1.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class MessageFlagClickListener implements View.OnClickListener {

    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public MessageFlagClickListener(final Group_Messages_List_Activity.MessageListHolder holder, final Group_Messages_List_Activity.MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        Group_Messages_List_Activity.MessageListHolder adapter = this.holder;
        Group_Messages_List_Activity.MessageItem item = this.item;
        // The item's fields are read at click time, not when the listener is created.
        Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 1, item.type, item.flags, item.imageHash, item.thumbUrl);
    }
}
