/*
 * Handles a dialog button for one of two screens. In mode 0 it reads the speed typed into
 * Main_Activity's speedInput and checks it. A valid speed is sent with the user and marker ids in
 * a POST built with the markers/set_speed.php path, and a toast reports the outcome before the
 * dialog is cancelled. In any other mode the target is City_Comments_List_Activity: pressing
 * button index 0 sends a POST built with the cities/messages/delete_message.php path for the
 * stored message, and DeleteMessageCallback handles the reply. Each request uses the client of a
 * newly made inner task object of its activity.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.cities.City_Comments_List_Activity;
import tat.example.ildar.seer.cities.DeleteMessageCallback;

public final class MarkerSpeedDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity target;

    public MarkerSpeedDialogListener(FragmentActivity activity, int i2) {
        this.mode = i2;
        this.target = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, int i) {
        FragmentActivity outer = this.target;
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) outer;
                mainActivity.clickFeedback();
                // Empty input gets its own toast and is never parsed.
                if (mainActivity.speedInput.getText().toString().length() > 0) {
                    // Text that is not a decimal int, such as a number too long for one, counts
                    // as 0, which the rule below rejects.
                    int parseInt;
                    try {
                        parseInt = Integer.parseInt(mainActivity.speedInput.getText().toString());
                    } catch (NumberFormatException e) {
                        parseInt = 0;
                    }
                    // The three tests are turned into 0 or 1 and combined with a bitwise AND, so
                    // all three must hold: a multiple of 5 from 15 to 90. For example, 60 passes,
                    // 62 fails the modulus, 10 fails the lower bound and 95 fails the upper one.
                    if (((parseInt % 5 == 0 ? 1 : 0) & (parseInt >= 15 ? 1 : 0) & (parseInt <= 90 ? 1 : 0)) != 0) {
                        // Of this new SpeedTask, only its client field is used below.
                        Main_Activity.SpeedTask speedTask = mainActivity.new SpeedTask();
                        // The marker id and the speed are sent as decimal strings in the form
                        // fields pos_id and pos_speed.
                        String markerId = String.valueOf(mainActivity.markerId);
                        String speed = String.valueOf(parseInt);
                        MultipartBody.Builder speedBodyBuilder = new MultipartBody.Builder();
                        speedBodyBuilder.setType(MultipartBody.FORM);
                        speedBodyBuilder.addFormDataPart("user_id", mainActivity.currentUserId());
                        speedBodyBuilder.addFormDataPart("pos_id", markerId);
                        speedBodyBuilder.addFormDataPart("pos_speed", speed);
                        MultipartBody speedBody = speedBodyBuilder.build();
                        Request.Builder speedRequest = new Request.Builder();
                        com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), mainActivity.serverUrl,
                                "markers/set_speed.php", speedRequest);
                        speedRequest.method("POST", speedBody);
                        Request speedReq = speedRequest.build();
                        OkHttpClient speedClient = speedTask.client;
                        speedClient.newCall(speedReq).enqueue(new TokenResponseCallback());
                        // speedSet and the success toast are set right after the call is handed
                        // its callback, not inside it.
                        mainActivity.speedSet = true;
                        mainActivity.showToast(mainActivity.getResources().getString(R.string.marker_speed_pozitiv_toast));
                    } else {
                        // A number outside the rule is not sent, and speedSet stays as it was.
                        mainActivity.showToast(mainActivity.getResources().getString(R.string.marker_speed_incorrect_toast));
                    }
                } else {
                    mainActivity.showToast(mainActivity.getResources().getString(R.string.marker_speed_empty_toast));
                }
                // The dialog is cancelled on every mode 0 path, whether the speed was sent,
                // rejected or empty.
                dialogInterface.cancel();
                return;
            default:
                City_Comments_List_Activity cityCommentsListActivity = (City_Comments_List_Activity) this.target;
                // Only button index 0 deletes. Any other button returns without feedback or a
                // request, and this code does not cancel the dialog.
                if (i == 0) {
                    cityCommentsListActivity.clickFeedback();

                    // As in mode 0, the new DeleteMessageTask supplies the client, and it is also
                    // passed to DeleteMessageCallback.
                    City_Comments_List_Activity.DeleteMessageTask task = cityCommentsListActivity.new DeleteMessageTask();


                    MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                    MultipartBody reqBody;
                    bodyBuilder.setType(MultipartBody.FORM);
                    bodyBuilder.addFormDataPart("user_id", cityCommentsListActivity.currentUserId());
                    bodyBuilder.addFormDataPart("message_id", cityCommentsListActivity.messageId);
                    // messageType is sent as its decimal string under st_or_vip.
                    bodyBuilder.addFormDataPart("st_or_vip", String.valueOf(cityCommentsListActivity.messageType));
                    reqBody = bodyBuilder.build();


                    Request.Builder request = new Request.Builder();
                    OkHttpClient client;
                    com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), cityCommentsListActivity.serverUrl,
                            "cities/messages/delete_message.php", request);
                    request.method("POST", reqBody);
                    Request req = request.build();

                    client = task.client;
                    client.newCall(req).enqueue(new DeleteMessageCallback(task));
                }
                return;

        }
    }
}
