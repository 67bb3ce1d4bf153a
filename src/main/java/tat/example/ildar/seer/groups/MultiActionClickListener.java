/*
 * One listener class serves two unrelated screens, and kind decides which. target and secondary
 * are untyped and are cast according to kind. Kind 0 expects a message list holder and a message
 * item; any other kind expects the terms-of-use activity and a button. A mismatch throws
 * ClassCastException.
 */
package tat.example.ildar.seer.groups;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import tat.example.ildar.seer.menu.Terms_Of_Use_Activity;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;
    public final Object secondary;

    public MultiActionClickListener(final Object target, final int kind, final Object secondary) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                Group_Messages_List_Activity.MessageListHolder adapter = (Group_Messages_List_Activity.MessageListHolder) this.target;
                Group_Messages_List_Activity.MessageItem item = (Group_Messages_List_Activity.MessageItem) this.secondary;
                // Type 4 gives code 4, type 7 gives code 6 and any other type gives code 5. Each
                // code is one higher than the one MessageTypeClickListener uses for the same type.
                if (item.type == 4) {
                    Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 4, item.type, item.flags, item.imageHash, item.thumbUrl);
                } else if (item.type == 7) {
                    Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 6, item.type, item.flags, item.imageHash, item.thumbUrl);
                } else {
                    Group_Messages_List_Activity.startAction(adapter.outer, item.messageId, 5, item.type, item.flags, item.imageHash, item.thumbUrl);
                }
                break;
            default:
                // Stores 1 under termsofuse using apply, which writes asynchronously, and then
                // hides the button.
                SharedPreferences.Editor editor = ((Terms_Of_Use_Activity) this.target).preferences.edit();
                editor.putInt("termsofuse", 1);
                editor.apply();
                ((Button) this.secondary).setVisibility(View.GONE);
        }
    }
}
