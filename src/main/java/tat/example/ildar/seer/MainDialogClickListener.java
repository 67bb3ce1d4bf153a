/*
 * Handles a dialog button for Main_Activity: mode 1 calls onFirstOption and mode 2 calls
 * onSecondOption.
 */
package tat.example.ildar.seer;

import android.content.DialogInterface;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {

    public final Main_Activity activity;
    public final int mode;

    public MainDialogClickListener(Main_Activity activity, int i) {
        this.activity = activity;
        this.mode = i;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        Main_Activity outer = this.activity;
        int mode = this.mode;
        // Only the mode set at construction decides what happens; the pressed button index is
        // ignored. Any mode other than 1 or 2 does nothing.
        if (mode == 1) {
            outer.onFirstOption();
        } else if (mode == 2) {
            outer.onSecondOption();
        } else {
        }

        return;
    }
}
