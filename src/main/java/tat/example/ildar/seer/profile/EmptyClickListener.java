package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

/**
 * Serves as the terms dialog's positive-button listener and does nothing itself.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes by itself.
    }
}
