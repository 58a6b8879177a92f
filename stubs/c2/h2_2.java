// Stands for ExoPlayer's Player.Listener: the two callbacks the stand-in player makes.
package c2;

public interface h2_2 {
    /** onPlaybackStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended */
    void c(int state);

    /** onVolumeChanged */
    void L(float volume);
}
