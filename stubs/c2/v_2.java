// Stands for ExoPlayer's ExoPlayer interface (a Player the app builds itself).
package c2;

public interface v_2 extends j2_2 {
}
