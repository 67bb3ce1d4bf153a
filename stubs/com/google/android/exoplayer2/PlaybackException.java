// Stand-in for ExoPlayer's PlaybackException (ExoPlayer is not served).
package com.google.android.exoplayer2;

/**
 * It carries no errorCode, unlike ExoPlayer's PlaybackException.
 */
public class PlaybackException extends Exception {
}
