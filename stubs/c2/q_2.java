// Stands for ExoPlayer's DeviceInfo, passed to Player.Listener.onDeviceInfoChanged.
package c2;

public class q_2 {
}
