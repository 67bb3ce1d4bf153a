/*
 * Click handler that adds a fixed surrogate-pair prefix and the localized button text to the
 * message input, moves the cursor to the end and sets the type spinner to position 2. Both
 * branches produce the same text, because in the empty case there is nothing before the appended
 * part.
 */
package tat.example.ildar.seer.groups;

import android.view.View;
import android.widget.EditText;

import tat.example.ildar.seer.R;

public final class CameraEmojiClickListener implements View.OnClickListener {
    public final Group_Create_Message_Activity activity;

    public CameraEmojiClickListener(Group_Create_Message_Activity group_Create_Message_Activity) {
        this.activity = group_Create_Message_Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Group_Create_Message_Activity group_Create_Message_Activity = this.activity;
        if (group_Create_Message_Activity.messageInput.getText().toString().length() == 0) {
            group_Create_Message_Activity.messageInput.setText("\ud83d\udcf8" + group_Create_Message_Activity.getResources().getString(R.string.button_camera_text));
            EditText messageInput = group_Create_Message_Activity.messageInput;
            // Placing the selection at the text length puts the cursor after the inserted text
            // rather than where setText left it.
            messageInput.setSelection(messageInput.getText().length());
        } else {
            group_Create_Message_Activity.messageInput.setText(group_Create_Message_Activity.messageInput.getText().toString() + "\ud83d\udcf8" + group_Create_Message_Activity.getResources().getString(R.string.button_camera_text));
            EditText messageInput = group_Create_Message_Activity.messageInput;
            messageInput.setSelection(messageInput.getText().length());
        }
        // Position 2 is a zero-based index into the spinner's adapter.
        group_Create_Message_Activity.typeSpinner.setSelection(2);
    }
}
