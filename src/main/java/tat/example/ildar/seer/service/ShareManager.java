/*
 * Requests a short share link from the server and starts share UI work. createShortLink stores the
 * activity, progress bar, user id and title in fields, builds a referrer string from the content
 * type, and posts a multipart form with a new OkHttpClient. ShortLinkCallback handles the reply
 * and reaches these fields through ClientHolder.manager. startShare hands a message to
 * ShareRunnable on a new thread, which posts it to the UI thread.
 */
package tat.example.ildar.seer.service;

import android.app.Activity;
import android.widget.ProgressBar;

import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import tat.example.ildar.seer.R;

public final class ShareManager {
    /**
     * Empty until createShortLink reads it from a string resource; each call overwrites it.
     */
    public String baseUrl;
    public Activity activity;
    public ProgressBar progressBar;
    public String userId;
    public String title;

    public ShareManager() {
        baseUrl = "";
    }

    public static void startShare(final ShareManager manager, final Activity activity, final String message) {
        new Thread(new ShareRunnable(manager, activity, message)).start();
    }

    public final void createShortLink(final Activity aActivity, final ProgressBar aProgressBar, final String aUserId, final String aContentId, final String aContentType, final String aContentText, final String contentLat, final String contentLon, final String aTitle) {
        activity = aActivity;
        userId = aUserId;
        progressBar = aProgressBar;
        title = aTitle;
        baseUrl = activity.getResources().getString(R.string.reg_ru);
        final String fullLink;
        // "%26" is an encoded '&', so the extra values stay inside the referrer parameter. With
        // content type "1", id 7, lat 55.7 and lon 49.1, the default branch gives
        // "&referrer=utm_source=share_marker%26contentid=7%26contentlat=55.7%26contentlon=49.1".
        if (aContentType.equals("500")) {
            fullLink = "&referrer=utm_source=share_group%26contentid=" + aContentId;
        } else if (aContentType.equals("600")) {
            fullLink = "&referrer=utm_source=share_feed_message%26contentid=" + aContentId;
        } else if (aContentType.equals("700")) {
            fullLink = "&referrer=utm_source=share_app";
        } else {
            fullLink = "&referrer=utm_source=share_marker%26contentid=" + aContentId + "%26contentlat=" + contentLat + "%26contentlon=" + contentLon;
        }
        // A new ClientHolder, and with it a new client, is created for every call.
        final ClientHolder clientHolder = new ClientHolder();
        final MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        body.addFormDataPart("user_id", userId);
        body.addFormDataPart("url_long", fullLink);
        body.addFormDataPart("device_type", "1");
        body.addFormDataPart("content_id", aContentId);
        body.addFormDataPart("content_type", aContentType);
        body.addFormDataPart("content_text", aContentText);
        // An empty default language falls back to its ISO3 form.
        String lang = Locale.getDefault().getLanguage();
        if (lang.equals("")) {
            lang = Locale.getDefault().getISO3Language();
        }
        body.addFormDataPart("lang", lang);
        final MultipartBody requestBody = body.build();
        final Request.Builder builder = new Request.Builder();
        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), baseUrl, "other/gen_short_url.php", builder);
        builder.method("POST", requestBody);
        final Request request = builder.build();
        clientHolder.client.newCall(request)
                .enqueue(new ShortLinkCallback(clientHolder, activity, progressBar));
    }

    /**
     * Because this is an inner class, each holder keeps the ShareManager that created it as
     * manager, so the callback can pass that manager on.
     */
    public final class ClientHolder {
        public final OkHttpClient client;
        public final ShareManager manager;

        public ClientHolder() {
            client = new OkHttpClient();
            manager = ShareManager.this;
        }
    }
}
