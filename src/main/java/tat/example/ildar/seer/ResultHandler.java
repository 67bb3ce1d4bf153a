/*
 * Serves two callbacks for one host activity: the result of picking a video on the group message
 * screen, and a RuStore purchase list on the main screen. Each method casts host to the activity
 * it expects, so each must only be registered from that activity. The video path reserves a slot
 * by incrementing attachmentCount, resolves the file path through the content resolver, checks
 * extension and size, then attaches or compresses the video, giving the slot back on every
 * rejection. The purchase path reports the first purchase's order id to the server and sets the
 * activity's subscription flags.
 */
package tat.example.ildar.seer;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.rustore.sdk.pay.model.Purchase;

import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

public final class ResultHandler implements ru.rustore.sdk.core.tasks.e, ActivityResultCallback {
    public final FragmentActivity host;

    public ResultHandler(FragmentActivity host) {
        this.host = host;
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        Group_Create_Message_Activity activity = (Group_Create_Message_Activity) host;
        // A cancelled pick leaves every counter and view untouched.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            activity.loadingView.setVisibility(View.VISIBLE);
            // The slot is reserved before validation so the new count, for example 3 after two
            // attachments, names the preview and slot text; each rejection branch below decrements
            // it back.
            activity.attachmentCount++;
            Uri selectedImage = activityResult.getData().getData();
            String realPath = null;
            try {
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                // try-with-resources closes the cursor; a null cursor or an empty result leaves
                // realPath null.
                try (Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int i = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                        realPath = cursor.getString(i);
                    }
                }
            } catch (IllegalArgumentException e) {
                // The path stays null when the column is missing.
            }
            // A video with no path is rejected like one in an unsupported format.
            String formatImage = realPath == null ? "" : realPath.substring(realPath.lastIndexOf(".") + 1);

            // A rejected video gives its slot back.
            if (!(formatImage.equals("mp4") || formatImage.equals("MP4") || formatImage.equals("mov")
                    || formatImage.equals("MOV") || formatImage.equals("3gp") || formatImage.equals("3GP"))) {
                activity.attachmentCount--;
                activity.showToast(activity.getResources().getString(R.string.toast_not_supported_video_format));
            } else {
                try {
                    activity.showPreview(activity.attachmentCount, realPath);
                    ArrayList<Uri> path = new ArrayList();
                    path.add(selectedImage);
                    File f = new File(realPath);

                    int width = Group_Create_Message_Activity.getVideoDimension(f, "width");
                    int height = Group_Create_Message_Activity.getVideoDimension(f, "height");
                    // Size in KiB from f.length() / 1024, passed through a String to int; a 3 MiB
                    // file gives 3072.
                    int file_size = Integer.parseInt(String.valueOf(f.length() / 1024));
                    // 512000 KiB is 500 MiB; files at or above it are rejected and the slot
                    // released.
                    if (file_size < 512000) {
                        // Below 5120 KiB (5 MiB) the file is attached as is, so 3072 takes this
                        // branch; from 5120 up it goes through compression.
                        if (file_size < 5120) {
                            activity.attachVideo(activity.attachmentCount, realPath);
                        } else {
                            // Picks the slot text view matching the index; an index of 1, or any
                            // value outside 2 to 9, falls back to slotText1.
                            int index = activity.attachmentCount;
                            TextView text = activity.slotText1;
                            if (index == 2) {
                                text = activity.slotText2;
                            } else if (index == 3) {
                                text = activity.slotText3;
                            } else if (index == 4) {
                                text = activity.slotText4;
                            } else if (index == 5) {
                                text = activity.slotText5;
                            } else if (index == 6) {
                                text = activity.slotText6;
                            } else if (index == 7) {
                                text = activity.slotText7;
                            } else if (index == 8) {
                                text = activity.slotText8;
                            } else if (index == 9) {
                                text = activity.slotText9;
                            }
                            activity.compressVideo(activity, activity, path, width, height, index, text);
                        }
                        // Each accepted slot number is appended as its decimal digits with no
                        // separator: "" then 1 gives "1", then 2 gives "12".
                        if (activity.attachmentIndexes.equals("")) {
                            activity.attachmentIndexes = String.valueOf(activity.attachmentCount);
                        } else {
                            activity.attachmentIndexes = activity.attachmentIndexes + activity.attachmentCount;
                        }
                    } else {
                        activity.attachmentCount--;
                        activity.showToast(activity.getResources().getString(R.string.toast_very_big_file));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.attachmentCount--;
                    activity.showToast(activity.getResources().getString(R.string.toast_video_send_error));
                }
            }
            // Checked after any decrement, so a row appears only when the final count lands
            // exactly on 4 or 7.
            if (activity.attachmentCount == 4) {
                activity.secondRow.setVisibility(View.VISIBLE);
            }
            if (activity.attachmentCount == 7) {
                activity.thirdRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the first purchase in the list is inspected; any non-empty list marks the user
     * subscribed, whether or not an order id is reported.
     */
    @Override
    public void onSuccess(Object result) {
        List<Purchase> purchases = (List<Purchase>) result;
        int state = Main_Activity.initState;
        Main_Activity activity = (Main_Activity) host;
        if (!purchases.isEmpty()) {

            Log.d("rupay", "нот эмпти");
            Log.d("rupay", "вы подписаны");


            Purchase purchase = purchases.get(0);
            Log.d("rupay", String.valueOf(purchase.getPurchaseId()));
            Log.d("rupay", String.valueOf(purchase.getDescription()));
            Log.d("rupay", String.valueOf(purchase.getAmountLabel()));
            Log.d("rupay", String.valueOf(purchase.getPurchaseTime()));
            Log.d("rupay", String.valueOf(purchase.getDeveloperPayload()));
            Log.d("rupay", String.valueOf(purchase.getInvoiceId()));
            Log.d("rupay", String.valueOf(purchase.getOrderId()));
            Log.d("rupay", String.valueOf(purchase.getCurrency()));
            Log.d("rupay", String.valueOf(purchase.getPurchaseType()));
            Log.d("rupay", String.valueOf(purchase.getStatus()));
            Log.d("rupay", String.valueOf(purchase.getPrice()));
            // The order id is sent only when its value is non-null and non-empty.
            if (purchase.getOrderId().getValue() != null && !purchase.getOrderId().getValue().isEmpty()) {
                // Reports the purchase's order id to the server.
                Main_Activity.AuthenticationTask authenticationTask1 = activity.new AuthenticationTask();
                String order = purchase.getOrderId().getValue();
                okhttp3.MultipartBody.Builder formBodyBuilder = new okhttp3.MultipartBody.Builder();
                formBodyBuilder.setType(okhttp3.MultipartBody.FORM);
                int i = Main_Activity.initState;
                // The multipart form carries the current user id and the order id.
                formBodyBuilder.addFormDataPart("user_id", activity.currentUserId());
                formBodyBuilder.addFormDataPart("order_id", order);
                okhttp3.MultipartBody formBody = formBodyBuilder.build();
                okhttp3.Request.Builder request1 = new okhttp3.Request.Builder();
                String urlClient1 = activity.serverUrl;
                com.google.android.exoplayer2.analytics.A.a(new StringBuilder(), urlClient1, "users/order_id.php", request1);
                request1.method("POST", formBody);
                okhttp3.Request orderIdRequest = request1.build();
                // The request reuses the HTTP client held by a fresh AuthenticationTask rather
                // than creating one here.
                okhttp3.OkHttpClient client = authenticationTask1.client;

                // enqueue runs the call asynchronously; TokenResponseCallback only closes the
                // response or prints the failure, so the server reply is never read.
                client.newCall(orderIdRequest).enqueue(new TokenResponseCallback());
                Log.d("rupay", String.valueOf(purchase.getOrderId().getValue()));
            }
            // The UI update is posted before subscribed is set on this thread.
            activity.runOnUiThread(new androidx.activity.s(3, activity));
            activity.subscribed = true;
        } else {
            Log.d("rupay", "пусто");
            // An empty list sets the same missing-subscription flag the failure listener uses,
            // then posts a UI update.
            activity.subscriptionMissing = true;
            activity.runOnUiThread(new com.google.android.exoplayer2.ui.d(1, activity));
        }
    }
}
