/*
 * Appends one follower row to the activity's shared static list and, once the last row of a batch
 * arrives, records the page to load next. The activity's loadMode chooses the behaviour. Each
 * instance carries its own index and the batch length, so position and total tell it whether it is
 * the first or the last row of the batch.
 */
package tat.example.ildar.seer.groups;

public final class FollowerListUpdater implements Runnable {

    public final Group_Followers_List_Activity activity;
    public final String title;
    public final int total;
    public final int page;
    public final int position;
    public final String subtitle;
    public final String extra;

    public FollowerListUpdater(final Group_Followers_List_Activity activity, final String email, final String startDate, final String endDate, final int arrayPos, final int totalLength, final int pageNum) {
        this.activity = activity;
        this.title = email;
        this.subtitle = startDate;
        this.extra = endDate;
        this.position = arrayPos;
        this.total = totalLength;
        this.page = pageNum;
    }

    @Override
    public final void run() {
        Group_Followers_List_Activity activity = this.activity;
        // Mode 0 is a fresh load. The first row to run clears the static list, and listCleared
        // makes sure that happens only once, so rows from an earlier load do not remain.
        if (activity.loadMode == 0) {
            if (!activity.listCleared) {
                activity.listCleared = true;
                Group_Followers_List_Activity.followers.clear();
                this.activity.listView.setAdapter(this.activity.adapter);
            }
            Group_Followers_List_Activity.followers.add(new Group_Followers_List_Activity.FollowerItem(this.title, this.subtitle, this.extra));
            this.activity.listView.setAdapter(this.activity.adapter);
        } else if (activity.loadMode == 1) {
            // Mode 1 appends to the existing list. The first row saves the scroll position and the
            // last row restores it, because the adapter is set again after every add.
            if (this.position == 0) {
                this.activity.firstVisiblePosition = this.activity.listView.getFirstVisiblePosition();
            }
            Group_Followers_List_Activity.followers.add(new Group_Followers_List_Activity.FollowerItem(this.title, this.subtitle, this.extra));
            this.activity.listView.setAdapter(this.activity.adapter);
            if (this.position == this.total - 1) {
                this.activity.listView.setSelection(this.activity.firstVisiblePosition);
            }
        }
        // Mode 2 never advances paging. For example, with total 20, the row at position 19 with
        // page 3 sets nextPage to "3".
        if (this.activity.loadMode != 2 && this.position == this.total - 1) {
            this.activity.nextPage = String.valueOf(this.page);
        }
    }
}
