package tat.example.ildar.seer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * OkHttp callback that parses the reply as a JSON array and, if it is not empty, passes the first
 * element's "uc" string to the UI thread through UcUpdateRunnable. Transport, status and parsing
 * failures are printed and otherwise dropped, so the UI is never updated in those cases.
 */
public final class UcResponseCallback implements okhttp3.Callback {
    public final Main_Activity.UcLoader owner;

    public UcResponseCallback(Main_Activity.UcLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        try {
            try {
                JSONArray jsonArray;
                String json_data = "";
                if (response.isSuccessful()) {
                    okhttp3.ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body; a null body leaves json_data empty, and
                        // the parse below rejects that with JSONException.
                        json_data = responseBody.string();
                    }
                    jsonArray = new JSONArray(new JSONTokener(json_data));
                    if (jsonArray.length() != 0) {
                        // getString throws JSONException when the first element has no "uc" key,
                        // which the outer catch prints.
                        String uc = jsonArray.getJSONObject(0).getString("uc");
                        owner.activity.runOnUiThread(new UcUpdateRunnable(this, uc));
                    }
                } else {
                    // The unsuccessful response is closed before throwing, and the IOException is
                    // caught just below, so it is only printed.
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        e.printStackTrace();
    }
}
