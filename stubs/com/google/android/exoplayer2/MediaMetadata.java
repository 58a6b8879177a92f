// Stands for ExoPlayer's MediaMetadata, passed to Player.Listener.onMediaMetadataChanged.
package com.google.android.exoplayer2;

/**
 * Empty, unlike ExoPlayer's, which holds fields such as title and artist.
 */
public class MediaMetadata {
}
