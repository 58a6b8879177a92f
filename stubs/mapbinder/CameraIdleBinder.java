// Stands for Google Maps' client binder of an OnCameraIdleListener (IOnCameraIdleListener).
package mapbinder;

import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

import ipc.binder.RemoteStub;

public final class CameraIdleBinder extends RemoteStub {
    public final GoogleMap.OnCameraIdleListener listener;

    public CameraIdleBinder(GoogleMap.OnCameraIdleListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 0);
        this.listener = listener;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        listener.onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
