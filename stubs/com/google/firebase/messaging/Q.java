// Stand-in for a Firebase Messaging internal (R8 name Q) that exoplayer2/audio/F reads as FirebaseMessaging.m.
package com.google.firebase.messaging;

public final class Q {
}
