package tat.example.ildar.seer.profile;

import android.content.DialogInterface;

/**
 * Listener for a button that only needs the dialog to close.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Nothing to do; the dialog closes by itself.
    }
}
