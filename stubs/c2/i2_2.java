// Stands for ExoPlayer's Player.PositionInfo, passed to Player.Listener.onPositionDiscontinuity.
package c2;

public class i2_2 {
}
