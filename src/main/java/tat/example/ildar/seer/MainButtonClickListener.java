/*
 * Handles a click on a Main_Activity button: it calls clickFeedback and then showPage with the
 * activity's pageSix.
 */
package tat.example.ildar.seer;

import android.view.View;

public final class MainButtonClickListener implements View.OnClickListener {
    public final Main_Activity activity;

    public MainButtonClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override 
    public final void onClick(View view) {
        Main_Activity mainActivity = this.activity;
        mainActivity.clickFeedback();
        mainActivity.showPage(mainActivity.pageSix);
    }
}
