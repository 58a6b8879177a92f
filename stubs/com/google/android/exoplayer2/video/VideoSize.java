// Stands for ExoPlayer's VideoSize (width and height of the video; 0 x 0 while unknown).
package com.google.android.exoplayer2.video;

public class VideoSize {
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
