package androidx.appcompat.widget;

import android.widget.ArrayAdapter;

import tat.example.ildar.seer.groups.GroupListResponseCallback;
import tat.example.ildar.seer.groups.Group_Create_Message_Activity;

/** Kind 1: puts the loaded hashtag names into the message screen's hashtag picker. */
public final class o0 implements Runnable {
    public final int kind;
    public final Object target;

    public o0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Group_Create_Message_Activity activity = ((GroupListResponseCallback) target).parent.outer;
        String[] names = new String[activity.hashtags.length];
        for (int i = 0; i < names.length; i++)
            names[i] = activity.hashtags[i][1];
        activity.hashtagSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, names));
    }
}
