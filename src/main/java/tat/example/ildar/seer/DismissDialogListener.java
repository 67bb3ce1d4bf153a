/*
 * Dialog button listener that cancels the dialog it belongs to when clicked.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch runs the same cancel, so any kind value gives the same behaviour.
        switch (kind) {
            case 0: {
                dialog.cancel();
                break;
            }
            default: {
                dialog.cancel();
                break;
            }
        }
    }
}
