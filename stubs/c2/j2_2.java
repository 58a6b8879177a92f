// Stands for ExoPlayer's Player interface: the members PlayerWrapper passes on.
package c2;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import o3.z_2;

import r3.x_2;

public interface j2_2 {
    a3_2 A(); // getCurrentTimeline

    int B(); // getPlaybackState

    Looper C(); // getApplicationLooper

    c3_2 D(); // getCurrentTracks

    boolean F(); // isCurrentMediaItemLive

    z_2 G(); // getTrackSelectionParameters

    void H(long positionMs); // seekTo

    boolean I(); // getShuffleModeEnabled

    boolean J(); // isCurrentMediaItemDynamic

    long K(); // getContentPosition

    void L(); // seekToNext

    long M(); // getMaxSeekToPreviousPosition

    int N(); // getCurrentMediaItemIndex

    void O(); // seekToPrevious

    e3.c_2 P(); // getCurrentCues

    void Q(TextureView textureView); // setVideoTextureView

    void R(TextureView textureView); // clearVideoTextureView

    x_2 S(); // getVideoSize

    void T(); // seekBack

    l1_2 U(); // getAvailableCommands

    void V(); // seekForward

    void W(); // play

    void X(); // pause

    long Y(); // getSeekBackIncrement

    int Z(); // getPlaybackSuppressionReason

    void a(d2_2 parameters); // setPlaybackParameters

    int a0(); // getRepeatMode

    d2_2 b(); // getPlaybackParameters

    boolean b0(int command); // isCommandAvailable

    void c(); // prepare

    long c0(); // getTotalBufferedDuration

    b2_2 d(); // getPlayerError

    boolean d0(); // isCurrentMediaItemSeekable

    void e(int repeatMode); // setRepeatMode

    void e0(h2_2 listener); // removeListener

    boolean g(); // isPlaying

    long h(); // getCurrentPosition

    boolean i(); // getPlayWhenReady

    int j(); // getCurrentAdGroupIndex

    long k(); // getDuration

    void l(SurfaceView surfaceView); // setVideoSurfaceView

    void m(z_2 parameters); // setTrackSelectionParameters

    void n(); // stop

    void o(h2_2 listener); // addListener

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
