// Stands for ExoPlayer's Player.Listener: every callback has an empty default, as in the library.
package c2;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import o3.z_2;

import r3.x_2;

public interface h2_2 {
    /** onLoadingChanged */
    default void A(boolean isLoading) {
    }

    /** onMediaItemTransition */
    default void B(j1_2 mediaItem, int reason) {
    }

    /** onCues(List) */
    default void D(List cues) {
    }

    /** onTimelineChanged */
    default void E(a3_2 timeline, int reason) {
    }

    /** onMediaMetadataChanged */
    default void F(r_2 mediaMetadata) {
    }

    /** onDeviceVolumeChanged */
    default void H(int volume, boolean muted) {
    }

    /** onPlayWhenReadyChanged */
    default void J(int reason, boolean playWhenReady) {
    }

    /** onVolumeChanged */
    default void L(float volume) {
    }

    /** onPositionDiscontinuity */
    default void M(int reason, i2_2 oldPosition, i2_2 newPosition) {
    }

    /** onPlayerError */
    default void P(g2_2 error) {
    }

    /** onShuffleModeEnabledChanged */
    default void Q(boolean shuffleModeEnabled) {
    }

    /** onPlaybackSuppressionReasonChanged */
    default void b(int reason) {
    }

    /** onPlaybackStateChanged: 1 idle, 2 buffering, 3 ready, 4 ended */
    default void c(int state) {
    }

    /** onCues(CueGroup) */
    default void d(e3.c_2 cueGroup) {
    }

    /** onDeviceInfoChanged */
    default void e(q_2 deviceInfo) {
    }

    /** onSkipSilenceEnabledChanged */
    default void f(boolean skipSilenceEnabled) {
    }

    /** onVideoSizeChanged */
    default void g(x_2 videoSize) {
    }

    /** onRepeatModeChanged */
    default void h(int repeatMode) {
    }

    /** onTrackSelectionParametersChanged */
    default void k(z_2 parameters) {
    }

    /** onTracksChanged */
    default void l(c3_2 tracks) {
    }

    /** onEvents */
    default void n(f2_2 events) {
    }

    /** onIsLoadingChanged */
    default void o(boolean isLoading) {
    }

    /** onSurfaceSizeChanged */
    default void r(int width, int height) {
    }

    /** onAudioSessionIdChanged */
    default void s(int audioSessionId) {
    }

    /** onMetadata */
    default void u(Metadata metadata) {
    }

    /** onPlaylistMetadataChanged */
    default void v(r_2 mediaMetadata) {
    }

    /** onPlaybackParametersChanged */
    default void w(d2_2 playbackParameters) {
    }

    /** onIsPlayingChanged */
    default void x(boolean isPlaying) {
    }

    /** onRenderedFirstFrame */
    default void y() {
    }

    /** onAvailableCommandsChanged */
    default void z(l1_2 availableCommands) {
    }
}
