// Stands for ExoPlayer's SimpleExoPlayer. Nothing is decoded or rendered: the stand-in keeps the
// player's state and tells its listeners as it changes. prepare goes to buffering, then (posted on
// the player's looper) to ready, or straight to ended without a media item; endOfStream() is what
// its renderers would report at the end of the media, which a run or test calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    public final Context context;
    public final Looper looper;
    public final Handler handler;
    public final CopyOnWriteArrayList<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    public MediaItem mediaItem;
    public int state = 1;
    public boolean playWhenReady;
    public long positionMs;
    public int repeatMode;
    public float volume = 1f;
    public PlaybackParameters parameters = new PlaybackParameters(1f, 1f);
    public TrackSelectionParameters trackParameters = new TrackSelectionParameters();
    public boolean released;

    public SimpleExoPlayer(Context context) {
        this.context = context;
        this.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    public void setMediaItem(MediaItem item) {
        mediaItem = item;
        positionMs = 0;
    }

    /**
     * No listener hears of this, unlike ExoPlayer, which calls onPlayWhenReadyChanged.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare() {
        if (state != 1 || released) {
            return;
        }
        if (mediaItem == null) {
            setState(4);
            return;
        }
        setState(2);
        handler.post(() -> {
            if (state == 2) {
                setState(3);
            }
        });
    }

    /** No callbacks follow. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    /**
     * Takes any value and notifies every time, unlike ExoPlayer, which clamps the volume to 0..1
     * and only notifies when it changes.
     */
    public void setVolume(float volume) {
        this.volume = volume;
        for (Player.Listener listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }

    /** The renderers have played the media to its end. */
    public void endOfStream() {
        if (state == 3) {
            setState(4);
        }
    }

    private void setState(int state) {
        this.state = state;
        for (Player.Listener listener : listeners) {
            listener.onPlaybackStateChanged(state);
        }
    }

    public Timeline A() { return new Timeline(); }
    public int getPlaybackState() { return state; }
    public Looper C() { return looper; }
    public Tracks D() { return new Tracks(); }
    public boolean F() { return false; }
    public TrackSelectionParameters G() { return trackParameters; }
    public void H(long positionMs) { this.positionMs = Math.max(0, positionMs); }
    public boolean I() { return false; }
    public boolean J() { return false; }
    public long K() { return positionMs; }
    public void L() { }
    public long M() { return 3000; }
    public int N() { return 0; }
    public void O() { H(0); }
    public CueGroup P() { return new CueGroup(); }
    public void Q(TextureView textureView) { }
    public void R(TextureView textureView) { }
    public VideoSize S() { return new VideoSize(0, 0); }
    public void T() { H(positionMs - 5000); }
    public Commands U() { return new Commands(); }
    public void V() { H(positionMs + 15000); }
    public void W() { setPlayWhenReady(true); }
    public void X() { setPlayWhenReady(false); }
    public long Y() { return 5000; }
    public int Z() { return 0; }
    public void a(PlaybackParameters parameters) { this.parameters = parameters; }
    public int a0() { return repeatMode; }
    public PlaybackParameters b() { return parameters; }
    /**
     * Every command counts as available until release, unlike ExoPlayer, which checks the current
     * available commands.
     */
    public boolean isCommandAvailable(int command) { return !released; }
    public void c() { prepare(); }
    public long c0() { return 0; }
    public ExoPlaybackException d() { return null; }
    public boolean d0() { return false; }
    public void e(int repeatMode) { this.repeatMode = repeatMode; }
    public void removeListener(Player.Listener listener) { listeners.remove(listener); }
    public boolean g() { return state == 3 && playWhenReady; }
    public long h() { return positionMs; }
    public boolean i() { return playWhenReady; }
    public int j() { return -1; }
    public long k() { return -9223372036854775807L; }
    public void l(SurfaceView surfaceView) { }
    public void m(TrackSelectionParameters parameters) { trackParameters = parameters; }
    public void n() { if (state != 1) { setState(1); } }
    public void addListener(Player.Listener listener) { listeners.add(listener); }
    public void p(SurfaceView surfaceView) { }
    public long q() { return positionMs; }
    public void r(int mediaItemIndex, long positionMs) { H(positionMs); }
    public boolean t() { return state == 2; }
    public int u() { return -1; }
    public boolean v() { return false; }
    public boolean w() { return false; }
    public int x() { return 0; }
    public void z(boolean playWhenReady) { setPlayWhenReady(playWhenReady); }
}
