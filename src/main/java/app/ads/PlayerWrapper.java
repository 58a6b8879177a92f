package app.ads;

import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import c2.a3_2;
import c2.b2_2;
import c2.c3_2;
import c2.d2_2;
import c2.f2_2;
import c2.h2_2;
import c2.j2_2;
import c2.l1_2;
import c2.t0_2;
import c2.v_2;

import o3.z_2;

import r3.x_2;

/**
 * Pass-through around another player. Each call goes unchanged to the wrapped instance, except b0,
 * which hides command 5, and the two listener methods, which wrap the listener first.
 */
public final class PlayerWrapper implements j2_2 {
    public final j2_2 player;

    /**
     * The delegate is fixed here and never replaced, so every call below reaches the same player.
     */
    public PlayerWrapper(v_2 player) {
        this.player = player;
    }

    public final a3_2 A() {
        return this.player.A();
    }

    public final int B() {
        return this.player.B();
    }

    public final Looper C() {
        return this.player.C();
    }

    public final c3_2 D() {
        return this.player.D();
    }

    public final boolean F() {
        return this.player.F();
    }

    public final z_2 G() {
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

    public final e3.c_2 P() {
        return this.player.P();
    }

    public final void Q(TextureView textureView) {
        this.player.Q(textureView);
    }

    public final void R(TextureView textureView) {
        this.player.R(textureView);
    }

    public final x_2 S() {
        return this.player.S();
    }

    public final void T() {
        this.player.T();
    }

    public final l1_2 U() {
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

    public final void a(d2_2 parameters) {
        this.player.a(parameters);
    }

    public final int a0() {
        return this.player.a0();
    }

    public final d2_2 b() {
        return this.player.b();
    }

    public final boolean b0(int command) {
        // command 5 is reported as unavailable
        if (command == 5) {
            return false;
        }
        return this.player.b0(command);
    }

    public final void c() {
        this.player.c();
    }

    public final long c0() {
        return this.player.c0();
    }

    public final b2_2 d() {
        return this.player.d();
    }

    public final boolean d0() {
        return this.player.d0();
    }

    public final void e(int value) {
        this.player.e(value);
    }

    /**
     * Each listener is wrapped together with this wrapper before it reaches the inner player; o
     * does the same, so both paths hand the inner player the same kind of object.
     */
    public final void e0(h2_2 listener) {
        t0_2 playerListener = new t0_2(this, listener);
        this.player.e0(playerListener);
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

    public final void m(z_2 parameters) {
        this.player.m(parameters);
    }

    public final void n() {
        this.player.n();
    }

    public final void o(h2_2 listener) {
        t0_2 playerListener = new t0_2(this, listener);
        this.player.o(playerListener);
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
