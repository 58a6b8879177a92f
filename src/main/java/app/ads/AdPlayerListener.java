/*
 * Turns ExoPlayer playback-state changes into actions on one of two owners. With kind 0 the target
 * is an AdActivity: ready shows the overlay for its stored orientation, idle closes the ad, and
 * ended hides the controller, shows the end layout and reports kind 1 through AdCallbackTask. Any
 * other kind ignores the target and starts AdSettingsLoader.instance on ready and stops it on
 * idle. Buffering changes nothing in either mode.
 */
package app.ads;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.VideoSize;
import com.meldador.ads.AdActivity;

import java.util.List;

import util.AdUtils;

/**
 * Player callback shared by two owners, chosen by kind. Only onPlaybackStateChanged reacts; every
 * other callback is left empty.
 */
public final class AdPlayerListener implements Player.Listener {
    /**
     * Picks the branch in onPlaybackStateChanged: 0 for the AdActivity owner, anything else for
     * the settings loader.
     */
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so one field can hold either owner. Kind 0 casts it to AdActivity
     * on states 1, 3 and 4, so pairing kind 0 with any other object throws ClassCastException
     * there.
     */
    public final KeyEvent.Callback target;

    public AdPlayerListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void A(boolean value) {
    }

    public final void B(MediaItem item, int reason) {
    }

    public final void D(List list) {
    }

    public final void E(Timeline timeline, int reason) {
    }

    public final void F(MediaMetadata metadata) {
    }

    public final void H(int value, boolean enabled) {
    }

    public final void J(int value, boolean enabled) {
    }

    public final void onVolumeChanged(float value) {
    }

    public final void M(int reason, Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition) {
    }

    public final void P(PlaybackException error) {
    }

    public final void Q(boolean value) {
    }

    public final void b(int value) {
    }

    public final void onPlaybackStateChanged(int state) {
        int kind = this.kind;
        KeyEvent.Callback activity = this.target;
        switch (kind) {
            case 0: {
                // Player states are 1 idle, 2 buffering, 3 ready and 4 ended. Buffering skips
                // every branch below.
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            AdActivity adActivity = (AdActivity) activity;
                            // The null check lets a player view without a controller reach the end
                            // layout without a NullPointerException.
                            StyledPlayerControlView controller = adActivity.playerView.controller;
                            if (controller != null) {
                                controller.hide();
                            }
                            // Disabling the controller after hiding it stops taps from bringing it
                            // back over the end layout.
                            adActivity.playerView.setUseController(false);
                            adActivity.layoutMore.setVisibility(View.VISIBLE);
                            adActivity.moreVertical.setVisibility(View.GONE);
                            adActivity.moreHorizontal.setVisibility(View.GONE);
                            adActivity.moreShown = true;
                            // The report starts only when the activity's context passes
                            // AdUtils.isAvailable. A failure to start it is swallowed, so the
                            // layout change above stays in place.
                            boolean available = AdUtils.isAvailable(adActivity.activity);
                            if (available) {
                                try {
                                    AdCallbackTask adClickTask = new AdCallbackTask(adActivity, 1);
                                    adClickTask.execute();
                                } catch (Exception ignored) {
                                }
                            }
                        } else if (state == 1) {
                            ((AdActivity) activity).closeAd();
                        }
                    } else {
                        // This reads the orientation stored on the activity, not the current
                        // configuration.
                        int rotation = ((AdActivity) activity).orientation;
                        // Only portrait gives the vertical layout with its background; every other
                        // value falls through to horizontal.
                        if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                            ((AdActivity) activity)
                                    .applyOrientation(Configuration.ORIENTATION_PORTRAIT);
                            ((AdActivity) activity).moreVertical.setVisibility(View.VISIBLE);
                            ((AdActivity) activity).moreHorizontal.setVisibility(View.GONE);
                            ((AdActivity) activity).btnBackgroundVertical.setVisibility(View.VISIBLE);
                        } else {
                            // This path leaves btnBackgroundVertical as it was, so a background
                            // shown earlier in portrait stays visible.
                            AdActivity adActivity = (AdActivity) activity;
                            adActivity.applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
                            adActivity.moreVertical.setVisibility(View.GONE);
                            adActivity.moreHorizontal.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default: {
                // Exceptions from the loader, including a null AdSettingsLoader.instance, are
                // swallowed, so these callbacks do not throw from here.
                if (state != 2) {
                    if (state == 3) {
                        try {
                            AdSettingsLoader.instance.start();
                        } catch (Exception ignored) {
                        }
                    } else if (state == 1) {
                        try {
                            AdSettingsLoader.instance.stop();
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            }
        }
    }

    public final void d(CueGroup cues) {
    }

    public final void e(DeviceInfo info) {
    }

    public final void f(boolean value) {
    }

    public final void g(VideoSize videoSize) {
    }

    public final void h(int value) {
    }

    public final void k(TrackSelectionParameters parameters) {
    }

    public final void l(Tracks tracks) {
    }

    public final void n(Player.Events error) {
    }

    public final void o(boolean value) {
    }

    public final void r(int width, int height) {
    }

    public final void s(int value) {
    }

    public final void u(Metadata metadata) {
    }

    public final void v(MediaMetadata metadata) {
    }

    public final void w(PlaybackParameters parameters) {
    }

    public final void x(boolean value) {
    }

    public final void y() {
    }

    public final void z(Player.Commands commands) {
    }
}
