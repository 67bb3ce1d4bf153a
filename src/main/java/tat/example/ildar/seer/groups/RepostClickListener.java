/*
 * Reposts a message from the group list. It resets the list activity's state, shows its progress
 * bar and records the chosen message. It then asks ShareManager for a short share link and
 * separately posts the user id, message id and group id to the repost script.
 */
package tat.example.ildar.seer.groups;

import android.view.View;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

import tat.example.ildar.seer.service.ShareManager;

public final class RepostClickListener implements View.OnClickListener {

    public final Group_Messages_List_Activity.MessageListHolder holder;
    public final Group_Messages_List_Activity.MessageItem item;

    public RepostClickListener(final Group_Messages_List_Activity.MessageListHolder holder, final Group_Messages_List_Activity.MessageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        Group_Messages_List_Activity.MessageListHolder adapter = this.holder;
        Group_Messages_List_Activity.MessageItem initItem = this.item;
        Group_Messages_List_Activity activity = adapter.outer;
        activity.resetState();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.selectedMessageId = initItem.messageId;
        activity.previousMessageId = activity.groupId;
        activity.selectedShareUrl = initItem.shareUrl;
        ShareManager shareManager = new ShareManager();
        // The link request receives the progress bar, the user id and the selected message id and
        // share URL that were set just above, so those fields must be assigned before this call.
        shareManager.createShortLink(activity, activity.progressBar, activity.currentUserId(), activity.selectedMessageId, "600", "Поделиться сообщением", "", "", activity.selectedShareUrl);
        // A new OkHttpClient is built on every click.
        OkHttpClient client = new OkHttpClient();
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("user_id", activity.currentUserId()).addFormDataPart("message_id", activity.selectedMessageId).addFormDataPart("group_id", activity.groupId).build();
        Request.Builder requestBuilder = new Request.Builder();
        // sets the request URL from the base address and the script path
        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), activity.baseUrl, "groups/messages/repost_message.php", requestBuilder);
        Request request = requestBuilder.method("POST", requestBody).build();
        Call call = client.newCall(request);
        // SilentCallback receives the repost reply. The click does not wait for it, and this
        // request does not touch the progress bar.
        call.enqueue(new SilentCallback());
    }
}
