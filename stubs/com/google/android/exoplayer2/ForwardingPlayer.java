// Stands for ExoPlayer's ForwardingPlayer, here only its ForwardingListener: hands a listener the
// callbacks of the wrapped player, the two that the stand-in player makes.
package com.google.android.exoplayer2;

public final class ForwardingPlayer {

    /**
     * No equals here, unlike ExoPlayer's, which lets removeListener match a new wrapper of the
     * same listener.
     */
    public static final class ForwardingListener implements Player.Listener {
        public final Player forwardingPlayer;
        public final Player.Listener listener;

        public ForwardingListener(Player forwardingPlayer, Player.Listener listener) {
            this.forwardingPlayer = forwardingPlayer;
            this.listener = listener;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            listener.onPlaybackStateChanged(state);
        }

        @Override
        public void onVolumeChanged(float volume) {
            listener.onVolumeChanged(volume);
        }
    }
}
