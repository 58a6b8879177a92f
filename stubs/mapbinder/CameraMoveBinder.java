// Stands for Google Maps' client binder of an OnCameraMoveListener (IOnCameraMoveListener).
package mapbinder;

import android.os.Parcel;

import ipc.binder.RemoteStub;

public final class CameraMoveBinder extends RemoteStub {
    public final MapEventCallback callback;

    public CameraMoveBinder(MapEventCallback callback) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 0);
        this.callback = callback;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        // The callback is never called here; Google Maps' camera-move binder calls the listener's
        // onCameraMove.
        reply.writeNoException();
        return true;
    }
}
