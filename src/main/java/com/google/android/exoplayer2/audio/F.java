/*
 * Runs one of four deferred jobs picked by the kind number, casting target and argument to match:
 * releasing an audio track, passing a source's value to a receiver, completing a task with a
 * messaging instance's result, or reporting a loaded profile. A kind paired with the wrong object
 * types throws ClassCastException in run.
 */
package com.google.android.exoplayer2.audio;

import android.media.AudioTrack;

import com.google.firebase.messaging.FirebaseMessaging;

import tat.example.ildar.seer.profile.My_Profile_Activity;
import tat.example.ildar.seer.profile.ProfileLoadCallback;

public final class F implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public F(Object target, int kind, Object argument) {
        this.b = kind;
        this.c = target;
        this.d = argument;
    }


    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                AudioTrack audioTrack = (AudioTrack) this.c;
                com.google.android.exoplayer2.util.f releasedSignal = (com.google.android.exoplayer2.util.f) this.d;
                // Flush and release sit in a try so the signal and pending count are still updated
                // if either throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                    return;
                } finally {
                    releasedSignal.b();
                    // The shared count and executor change only under the audio sink's lock. With
                    // two releases pending, the count drops from 2 to 1 and the executor stays.
                    // The last release takes it to 0, shuts the executor down and clears the
                    // field.
                    synchronized (DefaultAudioSink.g0) {
                        int i = DefaultAudioSink.i0 - 1;
                        DefaultAudioSink.i0 = i;
                        // Shut the release executor down once no releases remain pending.
                        if (i == 0) {
                            DefaultAudioSink.h0.shutdown();
                            DefaultAudioSink.h0 = null;
                        }
                    }
                }
            case 1:
                com.google.android.exoplayer2.util.A source = (com.google.android.exoplayer2.util.A) this.c;
                ((com.google.android.exoplayer2.util.A.a) this.d).a(source.c());
                return;
            case 2:
                com.google.android.gms.tasks.TaskCompletionSource task = (com.google.android.gms.tasks.TaskCompletionSource) this.d;
                com.google.firebase.messaging.Q sharedState = FirebaseMessaging.m;
                try {
                    task.setResult(((FirebaseMessaging) this.c).a());
                    return;
                } catch (Exception e) {
                    task.setException(e);
                    return;
                }
            // Every kind above 2 reports the callback holder's profile together with the string
            // argument.
            default:
                String str = (String) this.d;
                ProfileLoadCallback profileLoadCallback = (ProfileLoadCallback) this.c;
                My_Profile_Activity.onProfileLoaded(profileLoadCallback.holder.profile, str);
        }
    }
}
