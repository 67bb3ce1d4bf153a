/*
 * Handles the two choices of a dialog about another user's profile, chosen by the clicked index.
 * Choice 0 builds a multipart POST naming activity.userId and enqueues it on an ImageHttpHolder's
 * client, and ReportResponseCallback handles the reply. Choice 1 uses activity.isBlocked to add
 * the user to, or remove them from, the "blockuserid" string set in activity.settings, then calls
 * activity.loadProfile. Any other index does nothing.
 */
package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.Request;

public final class ActivityClickListener implements DialogInterface.OnClickListener {
    public final Other_Profile_Activity activity;

    public ActivityClickListener(final Other_Profile_Activity aActivity) {
        activity = aActivity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // 0: report the user, 1: toggle the user's block state
        if (which == 0) {
            activity.playClickSound();
            // The holder is created per click through the activity instance and is passed to the
            // callback, so the reply can reach the activity.
            final Other_Profile_Activity.ImageHttpHolder holder = activity.new ImageHttpHolder();
            final MultipartBody.Builder body = new MultipartBody.Builder();
            body.setType(MultipartBody.FORM);
            // The profile's userId is posted as user_id, so every report names the user.
            body.addFormDataPart("user_id", activity.userId);
            final MultipartBody requestBody = body.build();
            final Request.Builder builder = new Request.Builder();
            com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), activity.serverUrl, "users/profiles/user_report.php", builder);
            builder.method("POST", requestBody);
            final Request request = builder.build();

            holder.client.newCall(request).enqueue(new ReportResponseCallback(holder));
        } else if (which == 1) {
            final String userId = activity.userId;
            if (activity.isBlocked) {
                // When no "blockuserid" key exists there is nothing to remove, so this branch
                // neither writes nor calls loadProfile.
                if (activity.settings.contains("blockuserid")) {
                    // The set from getStringSet is copied into a new HashSet before it is changed,
                    // because the set SharedPreferences returns must not be modified in place; the
                    // edited copy is written back whole.
                    final Set<String> blockSet = new HashSet<>((Collection<String>) activity.settings.getStringSet("blockuserid", null));
                    blockSet.remove(userId);
                    activity.settings.edit().putStringSet("blockuserid", blockSet).apply();
                    activity.loadProfile();
                }
            } else {
                final String userId2 = activity.userId;
                if (activity.settings.contains("blockuserid")) {
                    final Set<String> blockSet = new HashSet<>((Collection<String>) activity.settings.getStringSet("blockuserid", null));
                    // Adding an id already in the set leaves it unchanged, so blocking twice does
                    // not duplicate entries.
                    blockSet.add(userId2);
                    activity.settings.edit().putStringSet("blockuserid", blockSet).apply();
                    activity.loadProfile();
                } else {
                    // With no stored key, a new one-element set starts the block list.
                    final Set<String> blockSet = new HashSet<>();
                    blockSet.add(userId2);
                    activity.settings.edit().putStringSet("blockuserid", blockSet).apply();
                    activity.loadProfile();
                }
            }
        }
    }
}
