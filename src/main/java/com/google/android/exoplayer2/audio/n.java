/*
 * Defers one of two jobs picked by kind. Kind 0 passes a decoder counters object to the audio
 * listener's e method. Any other kind records a comment's id as liked in the activity's
 * preferences and then refreshes its list.
 */
package com.google.android.exoplayer2.audio;

import java.util.Collection;
import java.util.HashSet;

import tat.example.ildar.seer.cities.City_Comments_List_Activity;

public final class n implements Runnable {
    public final int b_4;
    public final Object c;
    public final Object d;

    public n(Object target, int kind, Object payload) {
        this.b_4 = kind;
        this.c = target;
        this.d = payload;
    }


    @Override
    public final void run() {
        Object payload = this.d;
        Object target = this.c;
        switch (this.b_4) {
            case 0:
                t.a dispatcher = (t.a) target;
                dispatcher.getClass();
                int sdkLevel = com.google.android.exoplayer2.util.O.a_4;
                dispatcher.b.e((com.google.android.exoplayer2.decoder.g) payload);
                return;
            default:
                City_Comments_List_Activity.CommentsAdapter adapter = (City_Comments_List_Activity.CommentsAdapter) target;
                adapter.getClass();
                String commentId = ((City_Comments_List_Activity.Comment) payload).commentId;
                City_Comments_List_Activity activity = adapter.activity;
                // Adds the comment id to the stored set of liked comments.
                HashSet<String> likedIds = activity.prefs.contains("commidlike")
                        ? new HashSet<>((Collection<String>) activity.prefs.getStringSet("commidlike", null))
                        : new HashSet<>();
                // The id is added to a copy, not to the set returned by getStringSet, which must
                // not be modified. A duplicate id leaves the set unchanged, so liking twice stores
                // one entry.
                likedIds.add(commentId);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the refresh that follows can read the new set.
                activity.prefs.edit().putStringSet("commidlike", likedIds).apply();
                activity.refreshList();
        }
    }
}
