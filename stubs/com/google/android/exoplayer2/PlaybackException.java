// Stands for ExoPlayer's PlaybackException, passed to Player.Listener.onPlayerError.
package com.google.android.exoplayer2;

/**
 * Empty, unlike ExoPlayer's, which holds an errorCode and timestampMs.
 */
public class PlaybackException extends Exception {
}
