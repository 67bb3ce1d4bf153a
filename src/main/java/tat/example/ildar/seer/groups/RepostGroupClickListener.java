/*
 * Reposts the current group from a message menu. It closes the menu, shows the share progress bar,
 * stores the group id and repost text on the activity, and asks ShareManager to create a short
 * link. It also posts user_id and group_id as a form to groups/repost_group.php, and
 * IgnoreResponseCallback discards that reply.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import tat.example.ildar.seer.R;
import tat.example.ildar.seer.service.ShareManager;

public final class RepostGroupClickListener implements View.OnClickListener {
    public final Group_Messages_List_Activity.MessageMenu owner;
    public final Group_Messages_List_Activity.MessageEntry item;

    public RepostGroupClickListener(Group_Messages_List_Activity.MessageMenu menu, Group_Messages_List_Activity.MessageEntry entry) {
        this.owner = menu;
        this.item = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Group_Messages_List_Activity.MessageMenu menu = this.owner;
        Group_Messages_List_Activity activity = menu.outer;
        activity.dismissMenu();
        activity.shareProgressBar.setVisibility(View.VISIBLE);
        // The id and text are stored on the activity as well as passed to createShortLink below,
        // so they stay available after this click returns.
        activity.repostGroupId = activity.groupId;
        // The text is the localized prefix, one space, then the entry's title.
        activity.repostText = activity.getResources().getString(R.string.text_repost_following_group) + " " + this.item.title;
        new ShareManager().createShortLink(
                activity,
                activity.shareProgressBar,
                activity.currentUserId(),
                activity.repostGroupId,
                "500",
                "Поделиться Группой",
                "", "",
                activity.repostText
        );
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        okhttp3.MultipartBody.Builder bodyBuilder = new okhttp3.MultipartBody.Builder();
        // FORM sends the parts as multipart/form-data.
        bodyBuilder.setType(okhttp3.MultipartBody.FORM);
        bodyBuilder.addFormDataPart("user_id", activity.currentUserId());
        bodyBuilder.addFormDataPart("group_id", activity.repostGroupId);
        okhttp3.MultipartBody requestBody = bodyBuilder.build();
        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // sets the request URL from the server address and the script path
        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), activity.serverUrl, "groups/repost_group.php", requestBuilder);
        requestBuilder.method("POST", requestBody);
        okhttp3.Request request = requestBuilder.build();
        // enqueue runs the request on OkHttp's dispatcher, so onClick returns without waiting for
        // the server.
        client.newCall(request).enqueue(new IgnoreResponseCallback());
    }
}
