// Stands for ExoPlayer's StyledPlayerView: the view that holds the player and its controls. The
// stand-in draws no video; it keeps the player, the resize mode and the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import c2.j2_2;

public class StyledPlayerView extends FrameLayout {
    /** the controller */
    public StyledPlayerControlView r;
    public j2_2 player;
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        r = new StyledPlayerControlView(context);
        addView(r, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(j2_2 player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        r.setVisibility(useController ? View.VISIBLE : View.GONE);
    }
}
