// Stands for ExoPlayer's MediaMetadata, passed to Player.Listener.onMediaMetadataChanged.
package c2;

public class r_2 {
}
