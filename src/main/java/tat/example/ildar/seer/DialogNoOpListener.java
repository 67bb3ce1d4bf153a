/*
 * Dialog button listener that does nothing when clicked; both branches of the switch on kind are
 * empty, so the value passed in has no effect.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class DialogNoOpListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogNoOpListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                break;
            }
        }
    }
}
