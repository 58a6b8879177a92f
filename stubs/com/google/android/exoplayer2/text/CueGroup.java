// Stands for ExoPlayer's CueGroup (the subtitle cues shown now; the stand-in shows none).
package com.google.android.exoplayer2.text;

public class CueGroup {
}
