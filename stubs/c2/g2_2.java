// Stands for ExoPlayer's PlaybackException, passed to Player.Listener.onPlayerError.
package c2;

public class g2_2 extends Exception {
}
