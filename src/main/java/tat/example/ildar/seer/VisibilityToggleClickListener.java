/*
 * Handles a click in one of three modes. Mode 0 shows Main_Activity's pageFive. Mode 1 switches
 * the activity's extra panel, button and label between visible and gone and then calls refreshUi.
 * Any other mode needs a SwitchView target and passes it, with the clicked view, to SwitchView.a.
 */
package tat.example.ildar.seer;

import android.view.KeyEvent;
import android.view.View;

import com.yandex.div.internal.widget.SwitchView;

public final class VisibilityToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public VisibilityToggleClickListener(KeyEvent.Callback view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override 
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity outer = (Main_Activity) target;
                outer.clickFeedback();
                outer.showPage(outer.pageFive);
                return;

            case 1:
                Main_Activity outer2 = (Main_Activity) target;
                outer2.clickFeedback();
                // The flag and all three views change together.
                if (!outer2.extraVisible) {
                    outer2.extraVisible = true;
                    outer2.extraPanel.setVisibility(View.VISIBLE);
                    outer2.extraButton.setVisibility(View.VISIBLE);
                    outer2.extraLabel.setVisibility(View.VISIBLE);
                } else {
                    // Hiding also resets extraState to 0; showing leaves extraState as it was.
                    outer2.extraVisible = false;
                    outer2.extraState = 0;
                    outer2.extraPanel.setVisibility(View.GONE);
                    outer2.extraButton.setVisibility(View.GONE);
                    outer2.extraLabel.setVisibility(View.GONE);
                }

                // refreshUi runs after either branch, once the flag and the three views agree.
                outer2.refreshUi();
                return;
            default:

                // A target of any other type makes this cast throw ClassCastException.
                SwitchView switchView = (SwitchView) target;
                SwitchView.a(switchView ,view);

                return;
        }
    }
}
