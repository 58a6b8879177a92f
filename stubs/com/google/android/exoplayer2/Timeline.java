// Stands for ExoPlayer's Timeline (the stand-in plays one item and keeps no periods or windows).
package com.google.android.exoplayer2;

public class Timeline {
}
