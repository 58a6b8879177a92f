// Stands for ExoPlayer's AspectRatioFrameLayout: only its resize modes are named by the app.
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FILL = 3;
}
