/*
 * Runs when the push token request completes. On success with a non-empty token, it records the
 * token on Main_Activity, marks it received and builds a multipart form describing the user,
 * device, app build, server and time zone. It then posts the form asynchronously through the
 * client of a fresh UserTokenTask, and TokenResponseCallback handles the reply. A failed task or
 * an empty token sends nothing.
 */
package tat.example.ildar.seer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.TokenResponseCallback;
import tat.example.ildar.seer.service.DeviceInfo;

/**
 * Completion listener holding the activity. It stores the token and posts it with device and app
 * details to users/user_token.php.
 */
public final class PushTokenListener implements OnCompleteListener {
    public final Main_Activity main;

    public PushTokenListener(Main_Activity main) {
        this.main = main;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The token is stored before the emptiness check, so an empty result still overwrites
            // userToken.
            main.userToken = (String) task.getResult();
            // An empty token sends nothing and leaves tokenReceived unchanged.
            if (!main.userToken.equals("")) {
                main.tokenReceived = true;
                // The UserTokenTask is created only to reach its outer activity and its
                // OkHttpClient; the form values below are read through userTokenTask.outer, which
                // is main.
                Main_Activity.UserTokenTask userTokenTask = main.new UserTokenTask();

                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                formBuilder.setType(MultipartBody.FORM);
                // The user id and the token just stored are the first two form parts, and the rest
                // describe the environment.
                formBuilder.addFormDataPart("user_id", userTokenTask.outer.currentUserId());
                formBuilder.addFormDataPart("user_token", userTokenTask.outer.userToken);
                String language = Locale.getDefault().getLanguage();
                // If the default locale has an empty language code, the three-letter ISO 639-2
                // code is used instead.
                if (language.equals("")) {
                    language = Locale.getDefault().getISO3Language();
                }
                formBuilder.addFormDataPart("lang", language);
                // platform, app_name, app_version and app_build come from string resources, so
                // they change with the resources and not with the runtime.
                formBuilder.addFormDataPart("platform", userTokenTask.outer.getResources().getString(R.string.application_platform));
                formBuilder.addFormDataPart("os_version", DeviceInfo.getOsVersion());
                formBuilder.addFormDataPart("app_name", userTokenTask.outer.getResources().getString(R.string.application_name));
                formBuilder.addFormDataPart("app_version", userTokenTask.outer.getResources().getString(R.string.application_version));
                formBuilder.addFormDataPart("app_build", userTokenTask.outer.getResources().getString(R.string.application_build));
                // belong_server passes the activity's belongServer value through unchanged.
                formBuilder.addFormDataPart("belong_server", userTokenTask.outer.belongServer);
                TimeZone tz = TimeZone.getDefault();
                Date now = new Date();
                // This offset is in milliseconds and includes daylight saving at this instant.
                // Dividing by 3.6E06 gives hours as a double, so 10800000 is sent as "3.0" and
                // 19800000 as "5.5".
                int offsetFromUtc = tz.getOffset(now.getTime());
                formBuilder.addFormDataPart("time_zone", String.valueOf(offsetFromUtc / 3.6E06));
                // server_repeat is always sent as an empty field.
                formBuilder.addFormDataPart("server_repeat", "");
                MultipartBody requestBody = formBuilder.build();

                Request.Builder requestBuilder = new Request.Builder();
                com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), userTokenTask.outer.serverUrl, "users/user_token.php", requestBuilder);
                // The method is set explicitly to POST with the multipart body built above.
                requestBuilder.method("POST", requestBody);
                Request request = requestBuilder.build();

                OkHttpClient client = userTokenTask.client;
                // enqueue returns at once, and the request runs on OkHttp's thread. This listener
                // never sees the result, which goes to TokenResponseCallback.
                client.newCall(request).enqueue(new TokenResponseCallback());
            }
        }
    }
}
