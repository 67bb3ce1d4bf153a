/*
 * Handles the result of an image-picking activity. On RESULT_OK it resolves the picked content Uri
 * to a file path through MediaStore and stores it in the activity's imagePath. It starts
 * uploadImage when the extension is one of img, jpg, jpeg, gif, png or bmp. Any other extension,
 * and any missing Uri or path, shows the unsupported-format toast instead. Picks with any other
 * result code do nothing.
 */
package tat.example.ildar.seer.profile;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import tat.example.ildar.seer.R;

public final class PickImageResultCallback implements ActivityResultCallback {

    public final My_Profile_Activity activity;

    public PickImageResultCallback(My_Profile_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        My_Profile_Activity activity = this.activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // When the result carries no Intent, getData() throws NullPointerException, which
                // the outer handler turns into the unsupported-format toast.
                Uri uriImage = result.getData().getData();
                String pathImage = null;
                try {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The cursor is closed by try-with-resources. A null cursor or an empty result
                    // leaves pathImage null.
                    try (Cursor cursor = activity.getContentResolver().query(uriImage, filePathColumn, null, null, null)) {
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                pathImage = cursor.getString(columnIndex);
                            }
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
                // A null path makes substring throw NullPointerException. The outer catch shows the
                // unsupported-format toast, and nothing is uploaded.
                activity.imagePath = pathImage;
                // The extension is the text after the last dot, in any case. For example, "a.b.JPG"
                // gives "JPG", which passes as "jpg". A name without a dot yields the whole name.
                String expansion = activity.imagePath.substring(activity.imagePath.lastIndexOf(".") + 1);
                if (expansion.equalsIgnoreCase("img") || expansion.equalsIgnoreCase("jpg")
                        || expansion.equalsIgnoreCase("jpeg") || expansion.equalsIgnoreCase("gif")
                        || expansion.equalsIgnoreCase("png") || expansion.equalsIgnoreCase("bmp")) {
                    activity.uploadImage();
                } else
                    activity.showToast(activity.getResources().getString(R.string.image_not_support_format));
            } catch (NullPointerException e) {
                activity.showToast(activity.getResources().getString(R.string.image_not_support_format));
            }
        }
    }
}
