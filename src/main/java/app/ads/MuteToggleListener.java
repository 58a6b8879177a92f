/*
 * Mute button for a video ad. Each tap flips the activity's muted flag and sets the player's
 * volume to 0 or to full 1. The button's selected state is set to match the flag.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.meldador.ads.AdActivity;

/**
 * The video ad's mute button: each tap turns the sound off or on again and marks the button.
 */
public final class MuteToggleListener implements View.OnClickListener {
    public final AdActivity activity;
    public final ImageView button;

    public MuteToggleListener(AdActivity activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // muted is a field on the activity, so anything else that reads it sees the same flag.
        activity.muted = !activity.muted;
        activity.player.setVolume(activity.muted ? 0f : 1f);
        button.setSelected(activity.muted);
    }
}
