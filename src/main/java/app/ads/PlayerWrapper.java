/*
 * Presents one ExoPlayer as a Player while changing how a few requests are answered. Nothing is
 * cached, so every query returns whatever the inner player returns at that moment, and every
 * command acts on the inner player directly. Listener registration goes through a
 * ForwardingListener built from this wrapper and the caller's listener.
 */
package app.ads;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ForwardingPlayer.ForwardingListener;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Pass-through around another player. Each call goes unchanged to the wrapped instance, except
 * isCommandAvailable, which hides command 5, and the two listener methods, which wrap the listener
 * first.
 */
public final class PlayerWrapper implements Player {
    /**
     * This is the only state. It is set once in the constructor and every method below reads it,
     * so the wrapper's playback state is always the inner player's.
     */
    public final Player player;

    /**
     * The ExoPlayer is kept only as a Player, so nothing here can reach ExoPlayer-only methods. A
     * null argument is stored as is and fails with NullPointerException on the first forwarded
     * call.
     */
    public PlayerWrapper(ExoPlayer player) {
        this.player = player;
    }

    /**
     * Each single-letter method here passes its arguments and its result straight through to the
     * same-named method of the inner player.
     */
    public final Timeline A() {
        return this.player.A();
    }

    public final int getPlaybackState() {
        return this.player.getPlaybackState();
    }

    public final Looper C() {
        return this.player.C();
    }

    public final Tracks D() {
        return this.player.D();
    }

    public final boolean F() {
        return this.player.F();
    }

    public final TrackSelectionParameters G() {
        return this.player.G();
    }

    public final void H(long value) {
        this.player.H(value);
    }

    public final boolean I() {
        return this.player.I();
    }

    public final boolean J() {
        return this.player.J();
    }

    public final long K() {
        return this.player.K();
    }

    public final void L() {
        this.player.L();
    }

    public final long M() {
        return this.player.M();
    }

    public final int N() {
        return this.player.N();
    }

    public final void O() {
        this.player.O();
    }

    public final CueGroup P() {
        return this.player.P();
    }

    public final void Q(TextureView textureView) {
        this.player.Q(textureView);
    }

    public final void R(TextureView textureView) {
        this.player.R(textureView);
    }

    public final VideoSize S() {
        return this.player.S();
    }

    public final void T() {
        this.player.T();
    }

    public final Commands U() {
        return this.player.U();
    }

    public final void V() {
        this.player.V();
    }

    public final void W() {
        this.player.W();
    }

    public final void X() {
        this.player.X();
    }

    public final long Y() {
        return this.player.Y();
    }

    public final int Z() {
        return this.player.Z();
    }

    public final void a(PlaybackParameters parameters) {
        this.player.a(parameters);
    }

    public final int a0() {
        return this.player.a0();
    }

    public final PlaybackParameters b() {
        return this.player.b();
    }

    /**
     * Every other command number gets the inner player's answer. Callers that check availability
     * before acting will therefore treat command 5 as absent even when the inner player supports
     * it.
     */
    public final boolean isCommandAvailable(int command) {
        // command 5 is reported as unavailable
        if (command == 5) {
            return false;
        }
        return this.player.isCommandAvailable(command);
    }

    public final void c() {
        this.player.c();
    }

    public final long c0() {
        return this.player.c0();
    }

    public final ExoPlaybackException d() {
        return this.player.d();
    }

    public final boolean d0() {
        return this.player.d0();
    }

    public final void e(int value) {
        this.player.e(value);
    }

    /**
     * Each listener is wrapped together with this wrapper before it reaches the inner player;
     * addListener does the same, so both paths hand the inner player the same kind of object.
     */
    public final void removeListener(Player.Listener listener) {
        // A fresh ForwardingListener is built here instead of reusing the one addListener created.
        // The inner player can match it only if that class compares the wrapped player and
        // listener rather than object identity.
        ForwardingListener playerListener = new ForwardingListener(this, listener);
        this.player.removeListener(playerListener);
    }

    public final boolean g() {
        return this.player.g();
    }

    public final long h() {
        return this.player.h();
    }

    public final boolean i() {
        return this.player.i();
    }

    public final int j() {
        return this.player.j();
    }

    public final long k() {
        return this.player.k();
    }

    public final void l(SurfaceView surfaceView) {
        this.player.l(surfaceView);
    }

    public final void m(TrackSelectionParameters parameters) {
        this.player.m(parameters);
    }

    public final void n() {
        this.player.n();
    }

    public final void addListener(Player.Listener listener) {
        // Passing this wrapper rather than the inner player lets events delivered through the
        // forwarding listener name this wrapper as their player. Adding the same listener twice
        // builds two equal wrappers, and whether both are kept is up to the inner player.
        ForwardingListener playerListener = new ForwardingListener(this, listener);
        this.player.addListener(playerListener);
    }

    public final void p(SurfaceView surfaceView) {
        this.player.p(surfaceView);
    }

    public final long q() {
        return this.player.q();
    }

    public final void r(int index, long value) {
        this.player.r(index, value);
    }

    public final boolean t() {
        return this.player.t();
    }

    public final int u() {
        return this.player.u();
    }

    public final boolean v() {
        return this.player.v();
    }

    public final boolean w() {
        return this.player.w();
    }

    public final int x() {
        return this.player.x();
    }

    public final void z(boolean value) {
        this.player.z(value);
    }
}
