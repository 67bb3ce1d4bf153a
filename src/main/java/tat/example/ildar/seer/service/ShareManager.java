package tat.example.ildar.seer.service;

import android.app.Activity;
import android.widget.ProgressBar;

import com.caverock.androidsvg.j;

import java.util.Locale;

import okhttp3.A;
import okhttp3.x;
import okhttp3.y;

import tat.example.ildar.seer.R;

/**
 * Keeps the last call's activity, progress bar, user and title in fields, so each createShortLink
 * overwrites the previous values.
 */
public final class ShareManager {
    public String baseUrl;
    public Activity activity;
    public ProgressBar progressBar;
    public String userId;
    public String title;

    public ShareManager() {
        baseUrl = "";
    }

    /**
     * Each call starts a new thread, which then posts the message to the UI thread.
     */
    public static void startShare(final ShareManager manager, final Activity activity, final String message) {
        new Thread(new ShareRunnable(manager, activity, message)).start();
    }

    public final void createShortLink(final Activity aActivity, final ProgressBar aProgressBar, final String aUserId, final String aContentId, final String aContentType, final String aContentText, final String contentLat, final String contentLon, final String aTitle) {
        activity = aActivity;
        userId = aUserId;
        progressBar = aProgressBar;
        title = aTitle;
        // baseUrl stays "" until the first createShortLink loads it from resources.
        baseUrl = activity.getResources().getString(R.string.reg_ru);
        final String fullLink;
        // Content type codes are: "500" group, "600" feed message, "700" app share with no content
        // id. Any other value is treated as a marker and adds lat/lon. %26 is an encoded "&", so
        // everything after "referrer=" stays one value. For example, "500" with id 42 gives
        // "&referrer=utm_source=share_group%26contentid=42".
        if (aContentType.equals("500")) {
            fullLink = "&referrer=utm_source=share_group%26contentid=" + aContentId;
        } else if (aContentType.equals("600")) {
            fullLink = "&referrer=utm_source=share_feed_message%26contentid=" + aContentId;
        } else if (aContentType.equals("700")) {
            fullLink = "&referrer=utm_source=share_app";
        } else {
            fullLink = "&referrer=utm_source=share_marker%26contentid=" + aContentId + "%26contentlat=" + contentLat + "%26contentlon=" + contentLon;
        }
        // A new ClientHolder, and with it a new client y, is created for every call.
        final ClientHolder clientHolder = new ClientHolder();
        final x.a body = new x.a();
        body.c(x.f);
        body.a("user_id", userId);
        body.a("url_long", fullLink);
        body.a("device_type", "1");
        body.a("content_id", aContentId);
        body.a("content_type", aContentType);
        body.a("content_text", aContentText);
        String lang = Locale.getDefault().getLanguage();
        // If the default locale has no language code, the ISO3 code is tried instead.
        if (lang.equals("")) {
            lang = Locale.getDefault().getISO3Language();
        }
        body.a("lang", lang);
        final x requestBody = body.b();
        final A.a builder = new A.a();
        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), baseUrl, "other/gen_short_url.php", builder);
        builder.c("POST", requestBody);
        final A request = builder.a();
        j.a(clientHolder.client, clientHolder.client, request)
                .d(new ShortLinkCallback(clientHolder, activity, progressBar));
    }

    /**
     * manager is the enclosing ShareManager, so callbacks holding only this object can still reach
     * it.
     */
    public final class ClientHolder {
        public final y client;
        public final ShareManager manager;

        public ClientHolder() {
            client = new y();
            manager = ShareManager.this;
        }
    }
}
