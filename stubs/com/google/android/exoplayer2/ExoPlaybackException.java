// Stands for ExoPlayer's ExoPlaybackException, what Player.getPlayerError() returns.
package com.google.android.exoplayer2;

/**
 * Extends Exception directly; ExoPlayer's extends PlaybackException.
 */
public class ExoPlaybackException extends Exception {
}
