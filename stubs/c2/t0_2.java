// Stands for ExoPlayer's ForwardingPlayer.ForwardingListener: hands a listener the callbacks of the
// wrapped player; the stand-in player reports only playback states, so that is what is forwarded.
package c2;

public final class t0_2 implements h2_2 {
    public final j2_2 a;
    public final h2_2 b;

    public t0_2(j2_2 forwardingPlayer, h2_2 listener) {
        this.a = forwardingPlayer;
        this.b = listener;
    }

    @Override
    public void c(int state) {
        b.c(state);
    }

    @Override
    public void L(float volume) {
        b.L(volume);
    }

}
