package tat.example.ildar.seer;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public final class UcResponseCallback implements okhttp3.f {
    public final Main_Activity.UcLoader owner;

    public UcResponseCallback(Main_Activity.UcLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void a(okhttp3.E response) {
        try {
            try {
                JSONArray jsonArray;
                String json_data = "";
                if (response.c()) {
                    okhttp3.G responseBody = response.h;
                    if (responseBody != null) {
                        json_data = responseBody.i();
                    }
                    jsonArray = new JSONArray(new JSONTokener(json_data));
                    if (jsonArray.length() != 0) {
                        String uc = jsonArray.getJSONObject(0).getString("uc");
                        owner.this$0.runOnUiThread(new UcUpdateRunnable(this, uc));
                    }
                } else {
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
    public final void c(IOException e) {
        e.printStackTrace();
    }
}
