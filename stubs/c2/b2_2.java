// Stands for ExoPlayer's ExoPlaybackException, what Player.getPlayerError() returns.
package c2;

public class b2_2 extends Exception {
}
