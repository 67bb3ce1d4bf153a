/*
 * Applies one parsed profile reply to the activity's views on the UI thread. It sets the name text
 * or a fallback and copies four strings into text views. It then shows an online or offline state
 * and either loads a circular avatar with Picasso or sets a placeholder background. Last, it hides
 * the progress bar. All views are reached through callback.fetcher.activity.
 */
package tat.example.ildar.seer.profile;

import android.view.View;

import com.squareup.picasso.RequestCreator;

import tat.example.ildar.seer.R;

public final class ProfileUiUpdater implements Runnable {
    public final ProfileResponseCallback callback;
    public final String nickname;
    public final String city;
    public final String age;
    public final String height;
    public final String weight;
    public final String hasAvatar;
    public final String online;

    public ProfileUiUpdater(final ProfileResponseCallback aCallback, final String nickname, final String city, final String age, final String height, final String weight, final String hasAvatar, final String online) {
        callback = aCallback;
        this.nickname = nickname;
        this.city = city;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.hasAvatar = hasAvatar;
        this.online = online;
    }

    @Override
    public final void run() {
        final Other_Profile_Activity.ProfileHttpHolder fetcher = callback.fetcher;
        // Only an exactly empty nickname uses the anonim_text resource; a nickname of spaces is
        // shown as given.
        if (!nickname.equals("")) {
            fetcher.activity.statusText.setText(nickname);
        } else {
            fetcher.activity.statusText.setText(fetcher.activity.getResources().getString(R.string.anonim_text));
        }
        fetcher.activity.markerCountText.setText(city);
        fetcher.activity.confirmMarkerText.setText(age);
        fetcher.activity.likeMarkerText.setText(height);
        fetcher.activity.rateText.setText(weight);
        // Only the exact string "1" counts as online; "0", "" or any other value shows the offline
        // text, color and red circle.
        if (online.equals("1")) {
            fetcher.activity.onlineText.setText(fetcher.activity.getResources().getString(R.string.text_online));
            fetcher.activity.onlineText.setTextColor(fetcher.activity.getResources().getColor(R.color.colorRepostGreen));
            fetcher.activity.onlineImageView.setImageResource(R.drawable.green_circle);
        } else {
            fetcher.activity.onlineText.setText(fetcher.activity.getResources().getString(R.string.text_offline));
            fetcher.activity.onlineText.setTextColor(fetcher.activity.getResources().getColor(R.color.colorButton1));
            fetcher.activity.onlineImageView.setImageResource(R.drawable.red_circle);
        }
        final int hasAvatarInt = Integer.parseInt(hasAvatar);
        // Any nonzero value, such as 2 or -1, takes the avatar branch, and mode is set to 1 only
        // here.
        if (hasAvatarInt != 0) {
            fetcher.activity.mode = 1;
            // Avatars are grouped in a directory named by the first three characters of userId.
            // For example, userId 12345 uses directory 123 and file 12345.jpg. A shorter userId
            // names its directory whole.
            final String partDir = fetcher.activity.userId.substring(0, Math.min(3, fetcher.activity.userId.length()));
            final com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.get();
            final StringBuilder builder = new StringBuilder();
            builder.append(fetcher.activity.serverUrl).append("images/users/avatars/small/").append(partDir).append("/");
            // With userId 12345 the URL is serverUrl + "images/users/avatars/small/123/12345.jpg".
            final RequestCreator request = picasso.load(builder.append(fetcher.activity.userId).append(".jpg").toString());
            request.placeholder(R.drawable.empty_ava_comment);
            // NO_STORE in both policies keeps the loaded image out of Picasso's memory cache and
            // the HTTP disk cache, so the next load fetches it again.
            request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
            request.networkPolicy(com.squareup.picasso.NetworkPolicy.NO_STORE);
            request.transform(new jp.wasabeef.picasso.transformations.CropCircleTransformation());
            request.into(fetcher.activity.avatarImageView, null);
        } else {
            // With no avatar, the placeholder is set as the view's background, not as its image.
            fetcher.activity.avatarImageView.setBackgroundResource(R.drawable.empty_ava_comment);
        }
        // Picasso loads asynchronously, so this runs after the avatar load has started, not after
        // it ends.
        fetcher.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
