// Stands for ExoPlayer's Player interface: the members PlayerWrapper passes on, and the listener
// and value types that go with them.
package com.google.android.exoplayer2;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

public interface Player {

    /** The two callbacks the stand-in player makes. */
    interface Listener {
        /** 1 idle, 2 buffering, 3 ready, 4 ended */
        void onPlaybackStateChanged(int state);

        void onVolumeChanged(float volume);
    }

    /** The set of events Listener.onEvents reports. */
    final class Events {
    }

    /** Passed to Listener.onPositionDiscontinuity. */
    final class PositionInfo {
    }

    /** The commands a player offers. */
    final class Commands {
    }

    Timeline A(); // getCurrentTimeline

    int getPlaybackState();

    Looper C(); // getApplicationLooper

    Tracks D(); // getCurrentTracks

    boolean F(); // isCurrentMediaItemLive

    TrackSelectionParameters G(); // getTrackSelectionParameters

    void H(long positionMs); // seekTo

    boolean I(); // getShuffleModeEnabled

    boolean J(); // isCurrentMediaItemDynamic

    long K(); // getContentPosition

    void L(); // seekToNext

    long M(); // getMaxSeekToPreviousPosition

    int N(); // getCurrentMediaItemIndex

    void O(); // seekToPrevious

    CueGroup P(); // getCurrentCues

    void Q(TextureView textureView); // setVideoTextureView

    void R(TextureView textureView); // clearVideoTextureView

    VideoSize S(); // getVideoSize

    void T(); // seekBack

    Commands U(); // getAvailableCommands

    void V(); // seekForward

    void W(); // play

    void X(); // pause

    long Y(); // getSeekBackIncrement

    int Z(); // getPlaybackSuppressionReason

    void a(PlaybackParameters parameters); // setPlaybackParameters

    int a0(); // getRepeatMode

    PlaybackParameters b(); // getPlaybackParameters

    boolean isCommandAvailable(int command);

    void c(); // prepare

    long c0(); // getTotalBufferedDuration

    ExoPlaybackException d(); // getPlayerError

    boolean d0(); // isCurrentMediaItemSeekable

    void e(int repeatMode); // setRepeatMode

    void removeListener(Listener listener);

    boolean g(); // isPlaying

    long h(); // getCurrentPosition

    boolean i(); // getPlayWhenReady

    int j(); // getCurrentAdGroupIndex

    long k(); // getDuration

    void l(SurfaceView surfaceView); // setVideoSurfaceView

    void m(TrackSelectionParameters parameters); // setTrackSelectionParameters

    void n(); // stop

    void addListener(Listener listener);

    void p(SurfaceView surfaceView); // clearVideoSurfaceView

    long q(); // getBufferedPosition

    void r(int mediaItemIndex, long positionMs); // seekTo

    boolean t(); // isLoading

    int u(); // getCurrentAdIndexInAdGroup

    boolean v(); // isPlayingAd

    boolean w(); // hasNextMediaItem

    int x(); // getCurrentPeriodIndex

    void z(boolean playWhenReady); // setPlayWhenReady
}
