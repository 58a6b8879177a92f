// Stands for ExoPlayer's ExoPlayer interface (a Player the app builds itself).
package com.google.android.exoplayer2;

/**
 * Adds nothing to Player; ExoPlayer's interface adds many methods.
 */
public interface ExoPlayer extends Player {
}
