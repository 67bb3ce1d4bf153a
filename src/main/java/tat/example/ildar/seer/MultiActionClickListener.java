/*
 * Handles dialog clicks for three screens selected by type, and the activity must be of the class
 * that type expects. Type 0 is OK on the main activity's like-app prompt, and type 1 closes a city
 * messages dialog. Any other value deletes a group comment. The deletion sends a multipart POST
 * with the user, comment and group ids, enqueued so GroupCommentDeleteCallback handles the reply
 * after the click returns.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MultipartBody;
import okhttp3.Request;

import tat.example.ildar.seer.cities.City_Messages_List_Activity;
import tat.example.ildar.seer.groups.GroupCommentDeleteCallback;
import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final int type;

    public MultiActionClickListener(FragmentActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            // OK saves likeappsuccessful as true and starts RateAppRunnable on a new thread, so
            // its work does not run on the click's thread.
            case 0: ((Main_Activity) activity).playClickSound();
                ((Main_Activity) activity).saveBooleanSetting("likeappsuccessful", true);

                new Thread(new RateAppRunnable((Main_Activity) activity)).start();

                dialog.cancel();
                break;
            case 1: City_Messages_List_Activity activity = (City_Messages_List_Activity) this.activity;
                activity.playClickSound();
                dialog.cancel();
                // dialogShown is cleared after cancel, so the activity no longer counts the dialog
                // as open.
                activity.dialogShown = false;
                break;
            default: Group_Comments_List_Activity activity1 = (Group_Comments_List_Activity) this.activity;
                // the first list item confirms the deletion
                if (which == 0) {
                    activity1.playClickSound();
                    Group_Comments_List_Activity.DeleteCommentTask task = activity1.new DeleteCommentTask();
                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    bodyBuilder.setType(MultipartBody.FORM);
                    bodyBuilder.addFormDataPart("user_id", activity1.currentUserId());
                    bodyBuilder.addFormDataPart("comment_id", activity1.selectedCommentId);
                    bodyBuilder.addFormDataPart("group_id", activity1.groupId);
                    MultipartBody body = bodyBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(activity1.serverUrl + "groups/comments/delete_comment.php");
                    requestBuilder.method("POST", body);
                    Request request = requestBuilder.build();
                    task.client.newCall(request).enqueue(new GroupCommentDeleteCallback(task));
                }
                break;
        }
    }
}
