// Stands for Google Maps' OnCameraMoveListener as the app implements it: Altitude does nothing
// while the camera moves, so the interface has no method left to call.
package mapbinder;

public interface MapEventCallback {
}
