// Stands for ExoPlayer's StyledPlayerView: the view that holds the player and its controls. The
// stand-in draws no video; it keeps the player, the resize mode and the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    public StyledPlayerControlView controller;
    public Player player;
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new StyledPlayerControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        // The player is only stored here; ExoPlayer's view also hands it to the controller and the
        // video surface.
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setUseController(boolean useController) {
        controller.setVisibility(useController ? View.VISIBLE : View.GONE);
    }
}
