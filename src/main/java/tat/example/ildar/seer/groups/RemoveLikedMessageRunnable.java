/*
 * Runnable that removes one message id from the mesidlike string set in the activity's
 * preferences, saves the set and refreshes the like display; when the key is absent it does
 * nothing.
 */
package tat.example.ildar.seer.groups;

import java.util.Collection;
import java.util.HashSet;

public final class RemoveLikedMessageRunnable implements Runnable {
    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public RemoveLikedMessageRunnable(Group_Messages_List_Activity.MessageListHolder messageListHolder, Group_Messages_List_Activity.MessageItem messageItem) {
        this.holder = messageListHolder;
        this.item = messageItem;
    }

    @Override
    public final void run() {
        Group_Messages_List_Activity.MessageListHolder messageListHolder = this.holder;
        String messageId = this.item.messageId;
        Group_Messages_List_Activity group_Messages_List_Activity = messageListHolder.activity;
        if (group_Messages_List_Activity.preferences.contains("mesidlike")) {
            // The set returned by getStringSet must not be modified, so it is copied into a new
            // HashSet before removal.
            HashSet hashSet = new HashSet((Collection) group_Messages_List_Activity.preferences.getStringSet("mesidlike", null));
            hashSet.remove(messageId);
            group_Messages_List_Activity.preferences.edit().putStringSet("mesidlike", hashSet).apply();
            // Runs even when the id was not in the set, after rewriting the unchanged set.
            group_Messages_List_Activity.refreshLikes();
        }
    }
}
