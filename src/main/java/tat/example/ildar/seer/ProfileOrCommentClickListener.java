/*
 * Handles a dialog click for two screens picked by type. Type 0 opens the user's own profile from
 * the main activity. Any other type posts the typed text as a new group comment. The post is a
 * multipart form sent to groups/comments/create_comment.php and enqueued, so
 * GroupCommentCreateCallback handles the reply off the main thread.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MultipartBody;
import okhttp3.Request;

import tat.example.ildar.seer.groups.GroupCommentCreateCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

public final class ProfileOrCommentClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int type;

    public ProfileOrCommentClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: Main_Activity activity = (Main_Activity) this.activity;
                activity.playClickSound();
                // openedMyProfile is set before the profile screen starts, so the flag is already
                // true when the main activity leaves the foreground.
                activity.openedMyProfile = true;
                activity.startActivity(new Intent(activity, My_Profile_Activity.class));
                break;
            default: Group_Comments_List_Activity activity1 = (Group_Comments_List_Activity) this.activity;
                activity1.playClickSound();
                String comment_text = activity1.commentInput.getText().toString();

                // Only non-empty text is sent. A single space counts as text because nothing is
                // trimmed, and empty input just closes the dialog.
                if (activity1.commentInput.getText().toString().length() > 0) {
                    // The text is kept on the activity as commentText, and the form reads it from
                    // there.
                    activity1.commentText = comment_text;
                    Group_Comments_List_Activity.CreateCommentTask task = activity1.new CreateCommentTask();
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    bodyBuilder.addFormDataPart("user_id", activity1.currentUserId());
                    bodyBuilder.addFormDataPart("message_id", activity1.messageId);
                    bodyBuilder.addFormDataPart("group_id", activity1.groupId);
                    // answer_id is always sent, as an empty string.
                    bodyBuilder.addFormDataPart("answer_id", "");
                    bodyBuilder.addFormDataPart("comment_text", activity1.commentText);
                    MultipartBody body = bodyBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(activity1.serverUrl + "groups/comments/create_comment.php");
                    requestBuilder.method("POST", body);
                    Request request = requestBuilder.build();
                    task.client.newCall(request).enqueue(new GroupCommentCreateCallback(task));
                }

                // The dialog closes whether or not a comment was sent.
                dialog.cancel();
                break;
        }
    }
}
