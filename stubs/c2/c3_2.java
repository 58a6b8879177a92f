// Stands for ExoPlayer's Tracks (the tracks of the current item; the stand-in decodes none).
package c2;

public class c3_2 {
}
