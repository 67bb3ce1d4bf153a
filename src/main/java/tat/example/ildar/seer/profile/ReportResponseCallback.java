/*
 * Handles the reply to a user report. A non-empty JSON array counts as success: the report-sent
 * string is looked up, shown through OtherProfileToastRunnable on the UI thread, and
 * activity.unusedText is cleared. Every failure is only logged, and the user sees no message.
 */
package tat.example.ildar.seer.profile;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import tat.example.ildar.seer.R;

public final class ReportResponseCallback implements Callback {
    public final Other_Profile_Activity.ImageHttpHolder reportSender;

    public ReportResponseCallback(final Other_Profile_Activity.ImageHttpHolder aReportSender) {
        reportSender = aReportSender;
    }

    @Override
    public final void onFailure(final Call call, final IOException exc) {
        exc.printStackTrace();
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        try {
            try {
                // A non-2xx status closes the response and becomes an IOException, which is caught
                // below.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                final ResponseBody responseBody = response.body();
                String answer = "";
                if (responseBody != null) {
                    answer = responseBody.string();
                }

                // A null or empty body gives an empty string, which makes JSONArray throw
                // JSONException.
                final JSONArray jsonArr = new JSONArray(new JSONTokener(answer));
                // An empty array is not treated as success and shows nothing.
                if (jsonArr.length() != 0) {
                    final String toastSended = reportSender.activity.getResources().getString(R.string.toast_report_sended);
                    reportSender.activity.runOnUiThread(new OtherProfileToastRunnable(reportSender.activity, toastSended));

                    // ActivityClickListener sends userId, not unusedText, so a later report
                    // still names the user.
                    reportSender.activity.unusedText = "";
                }
            } catch (final IOException exc) {
                exc.printStackTrace();
            }
        } catch (final JSONException exc) {
            exc.printStackTrace();
        }
    }
}
