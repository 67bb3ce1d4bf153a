// Stand-in for Firebase Messaging (not served): the push token is a random UUID made once on this machine.
package com.google.firebase.messaging;

import com.google.android.exoplayer2.audio.F;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public static Q m;
    private static String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    // As in the library, the token task is completed by the merged lambda audio.F kind 2.
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new F(this, 2, source).run();
        return source.getTask();
    }

    public synchronized String a() {
        // A random UUID kept for the process, whereas Firebase gets its token from the FCM
        // backend.
        if (token == null) token = UUID.randomUUID().toString();
        return token;
    }
}
