// Stands for ExoPlayer's PlaybackParameters (speed and pitch).
package c2;

public class d2_2 {
    public final float a;
    public final float b;

    public d2_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
