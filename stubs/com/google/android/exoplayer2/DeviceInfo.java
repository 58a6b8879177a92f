// Stands for ExoPlayer's DeviceInfo, passed to Player.Listener.onDeviceInfoChanged.
package com.google.android.exoplayer2;

/**
 * Empty, unlike ExoPlayer's, which holds a playback type and volume range.
 */
public class DeviceInfo {
}
