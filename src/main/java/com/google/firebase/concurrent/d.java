package com.google.firebase.concurrent;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.UsimCallback;

/** Kind 4: shows the loaded profile (the same parsing as the profile data reply). */
public final class d implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public d(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        My_Profile_Activity.onProfileLoaded(((UsimCallback) target).holder.activity, (String) payload);
    }
}
