// Stands for ExoPlayer's Tracks (the tracks of the current item; the stand-in decodes none).
package com.google.android.exoplayer2;

public class Tracks {
}
