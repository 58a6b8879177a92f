// Stands for ExoPlayer's StyledPlayerControlView, the playback controls over the video: the
// stand-in is an empty frame that shows and hides.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class StyledPlayerControlView extends FrameLayout {

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
