/*
 * Cancels the dialog whose button was clicked, which also fires any cancel listener set on that
 * dialog.
 */
package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
