/*
 * Handles a choice in a comment menu dialog for one of two screens, picked by type. Type 0 treats
 * the activity as Main_Activity and sends a marker comment deletion. Any other type treats it as
 * Group_Comments_List_Activity and only plays the click sound and cancels the dialog. The deletion
 * is a multipart POST enqueued on the task's client, so MarkerCommentDeleteCallback handles the
 * reply after the click returns.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MultipartBody;
import okhttp3.Request;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class DeleteCommentClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int type;

    public DeleteCommentClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // The cast throws ClassCastException if type 0 is paired with any other activity
            // class. The same holds for the default branch and Group_Comments_List_Activity.
            case 0: Main_Activity activity = (Main_Activity) this.activity;
                // the first list item confirms the deletion
                if (which == 0) {
                    activity.playClickSound();
                    Main_Activity.DeleteMarkerCommentTask task = activity.new DeleteMarkerCommentTask();
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    bodyBuilder.addFormDataPart("user_id", activity.currentUserId());
                    // The numeric commentId is sent in its string form, so 42 becomes "42".
                    bodyBuilder.addFormDataPart("comment_id", String.valueOf(activity.commentId));
                    bodyBuilder.addFormDataPart("comment_pos", activity.commentPosition);
                    MultipartBody body = bodyBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(activity.serverUrl + "markers/comments/delete_comment.php");
                    requestBuilder.method("POST", body);
                    Request request = requestBuilder.build();
                    task.client.newCall(request).enqueue(new MarkerCommentDeleteCallback(task));
                }
                break;
            default: ((Group_Comments_List_Activity) this.activity).playClickSound();
                dialog.cancel();
                break;
        }
    }
}
