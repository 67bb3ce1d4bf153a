/*
 * Click handler bound to one message row: on click it forwards the item's id, status, reference,
 * label and note, with action code 1, to the static sendMessageAction on the holder's activity.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

public final class MessageSendClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public MessageSendClickListener(Group_Messages_List_Activity.MessageListHolder messageListHolder, Group_Messages_List_Activity.MessageItem messageItem) {
        this.holder = messageListHolder;
        this.item = messageItem;
    }

    @Override
    public final void onClick(View view) {
        Group_Messages_List_Activity.MessageListHolder messageListHolder = this.holder;
        Group_Messages_List_Activity.MessageItem messageItem = this.item;
        // Item fields are read at click time, so later changes to the item are what gets sent.
        Group_Messages_List_Activity.sendMessageAction(messageListHolder.activity, messageItem.messageId, 1, messageItem.status, messageItem.reference, messageItem.label, messageItem.note);
    }
}
