/*
 * Handles a click for one of two screens, chosen by mode. Mode 0 gives Main_Activity's click
 * feedback and shows pageOne. Any other mode calls loadComments on Group_Comments_List_Activity,
 * using the request values that activity has stored.
 */
package tat.example.ildar.seer;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import tat.example.ildar.seer.groups.Group_Comments_List_Activity;

public final class GroupCommentsClickListener implements View.OnClickListener {

    public final int mode;
    public final FragmentActivity target;

    public GroupCommentsClickListener(FragmentActivity view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override 
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Main_Activity mainActivity = (Main_Activity) target;
                mainActivity.clickFeedback();
                mainActivity.showPage(mainActivity.pageOne);
                return;
            default:

                Group_Comments_List_Activity groupCommentsListActivity = (Group_Comments_List_Activity) target;
                // Every argument except the second comes from the activity's stored request
                // fields. The call reuses whatever target, page, filter, sort and option were last
                // saved there, with the second argument fixed at 2.
                groupCommentsListActivity.loadComments(groupCommentsListActivity.requestTarget, 2, groupCommentsListActivity.requestPage, groupCommentsListActivity.requestFilter, groupCommentsListActivity.requestSort, groupCommentsListActivity.requestOption);

                return;
        }
    }
}
