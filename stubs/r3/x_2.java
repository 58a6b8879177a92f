// Stands for ExoPlayer's VideoSize (width and height of the video; 0 x 0 while unknown).
package r3;

public class x_2 {
    public final int a;
    public final int b;

    public x_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
