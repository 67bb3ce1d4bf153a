/*
 * Picasso callback for one group avatar load. A successful load leaves the image as Picasso set
 * it. On error, a placeholder bitmap built by the activity from the group id and url replaces it.
 */
package tat.example.ildar.seer.groups;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class AvatarLoadCallback implements com.squareup.picasso.Callback {
    public final Group_Messages_List_Activity activity;
    public final String url;
    public final ImageView imageView;
    public final String groupId;

    public AvatarLoadCallback(Group_Messages_List_Activity activity, String url, ImageView imageView, String groupId) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
        this.groupId = groupId;
    }

    @Override // com.squareup.picasso.Callback
    public final void onSuccess() {
    }

    @Override // com.squareup.picasso.Callback
    public final void onError(Exception e) {
        final Group_Messages_List_Activity activity = this.activity;
        final String url = this.url;
        final ImageView imageView = this.imageView;
        // An empty url skips the placeholder and leaves the ImageView unchanged.
        if (!url.equals("")) {
            // groupId must be a decimal long, or parseLong throws NumberFormatException inside the
            // callback.
            long id = Long.parseLong(this.groupId);
            Bitmap bitmap = activity.createPlaceholderAvatar(id, url);
            imageView.setImageBitmap(bitmap);
        }
    }
}
