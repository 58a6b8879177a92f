// Stands for ExoPlayer's Metadata (timed metadata from the stream, passed to Player.Listener.onMetadata).
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
