/*
 * Handles a click for Main_Activity. Mode 0 shows pageFour. Any other mode reloads userCountText
 * from the user_count_text resource, gives click feedback and calls refreshUi.
 */
package tat.example.ildar.seer;

import android.view.View;

public final class MainViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Main_Activity activity;

    public MainViewClickListener(Main_Activity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }


    @Override
    // android.view.View.OnClickListener
    public final void onClick(View view) {
        Main_Activity outer = this.activity;
        switch (mode) {
            case 0:
                outer.clickFeedback();
                outer.showPage(outer.pageFour);
                return;
            default:
                // Mode 0 only switches pages and leaves userCountText untouched.
                outer.userCountText = outer.getResources().getString(R.string.user_count_text);
                outer.clickFeedback();
                outer.refreshUi();
                return;
        }
    }
}
