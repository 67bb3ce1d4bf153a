package androidx.profileinstaller;

import tat.example.ildar.seer.groups.Group_Messages_List_Activity;

/** App runnable, kind 3: the group's info has loaded, so the header shows it. */
public final class m implements Runnable {
    public final Group_Messages_List_Activity activity;

    public m(int kind, Group_Messages_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showGroupInfo();
    }
}
