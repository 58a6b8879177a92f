// Stands for ExoPlayer's Timeline (the stand-in plays one item and keeps no periods or windows).
package c2;

public class a3_2 {
}
