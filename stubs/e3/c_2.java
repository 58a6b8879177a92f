// Stands for ExoPlayer's CueGroup (the subtitle cues shown now; the stand-in shows none).
package e3;

public class c_2 {
}
