// Stands for ExoPlayer's SimpleExoPlayer. Nothing is decoded or rendered: the stand-in keeps the
// player's state and tells its listeners as it changes. prepare goes to buffering, then (posted on
// the player's looper) to ready, or straight to ended without a media item; endOfStream() is what
// its renderers would report at the end of the media, which a run or test calls.
package c2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.concurrent.CopyOnWriteArrayList;

import o3.z_2;

import r3.x_2;

public class u2_2 implements v_2 {
    public final Context a;
    public final Looper looper;
    public final Handler handler;
    public final CopyOnWriteArrayList<h2_2> listeners = new CopyOnWriteArrayList<>();
    public j1_2 mediaItem;
    public int state = 1;
    public boolean playWhenReady;
    public long positionMs;
    public int repeatMode;
    public float volume = 1f;
    public d2_2 parameters = new d2_2(1f, 1f);
    public z_2 trackParameters = new z_2();
    public boolean released;

    public u2_2(Context context) {
        this.a = context;
        this.looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    public void setMediaItem(j1_2 item) {
        mediaItem = item;
        positionMs = 0;
    }

    /** setPlayWhenReady */
    public void f(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** prepare */
    public void l0() {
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

    /** release: no callbacks follow */
    public void m0() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = 1;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        for (h2_2 listener : listeners) {
            listener.L(volume);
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
        for (h2_2 listener : listeners) {
            listener.c(state);
        }
    }

    public a3_2 A() { return new a3_2(); }
    public int B() { return state; }
    public Looper C() { return looper; }
    public c3_2 D() { return new c3_2(); }
    public boolean F() { return false; }
    public z_2 G() { return trackParameters; }
    public void H(long positionMs) { this.positionMs = Math.max(0, positionMs); }
    public boolean I() { return false; }
    public boolean J() { return false; }
    public long K() { return positionMs; }
    public void L() { }
    public long M() { return 3000; }
    public int N() { return 0; }
    public void O() { H(0); }
    public e3.c_2 P() { return new e3.c_2(); }
    public void Q(TextureView textureView) { }
    public void R(TextureView textureView) { }
    public x_2 S() { return new x_2(0, 0); }
    public void T() { H(positionMs - 5000); }
    public l1_2 U() { return new l1_2(); }
    public void V() { H(positionMs + 15000); }
    public void W() { f(true); }
    public void X() { f(false); }
    public long Y() { return 5000; }
    public int Z() { return 0; }
    public void a(d2_2 parameters) { this.parameters = parameters; }
    public int a0() { return repeatMode; }
    public d2_2 b() { return parameters; }
    public boolean b0(int command) { return !released; }
    public void c() { l0(); }
    public long c0() { return 0; }
    public b2_2 d() { return null; }
    public boolean d0() { return false; }
    public void e(int repeatMode) { this.repeatMode = repeatMode; }
    public void e0(h2_2 listener) { listeners.remove(listener); }
    public boolean g() { return state == 3 && playWhenReady; }
    public long h() { return positionMs; }
    public boolean i() { return playWhenReady; }
    public int j() { return -1; }
    public long k() { return -9223372036854775807L; }
    public void l(SurfaceView surfaceView) { }
    public void m(z_2 parameters) { trackParameters = parameters; }
    public void n() { if (state != 1) { setState(1); } }
    public void o(h2_2 listener) { listeners.add(listener); }
    public void p(SurfaceView surfaceView) { }
    public long q() { return positionMs; }
    public void r(int mediaItemIndex, long positionMs) { H(positionMs); }
    public boolean t() { return state == 2; }
    public int u() { return -1; }
    public boolean v() { return false; }
    public boolean w() { return false; }
    public int x() { return 0; }
    public void z(boolean playWhenReady) { f(playWhenReady); }
}
