/*
 * Handles a click for Main_Activity: it gives click feedback and then shows pageOne through
 * showPageWithMode with the string "1".
 */
package tat.example.ildar.seer;

import android.view.View;

public final class MainOptionClickListener implements View.OnClickListener {

    public final Main_Activity activity;

    public MainOptionClickListener(Main_Activity activity2) {
        this.activity = activity2;
    }

    @Override 
    public final void onClick(View view) {
        Main_Activity mainActivity = this.activity;
        mainActivity.clickFeedback();
        mainActivity.showPageWithMode(mainActivity.pageOne, "1");
    }
}
