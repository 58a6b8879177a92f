// Stands for Google Maps' client binder of an OnCameraIdleListener (IOnCameraIdleListener).
package mapbinder;

import android.os.Parcel;
import android.support.v4.media.session.i_2;

import ipc.binder.RemoteStub;

public final class CameraIdleBinder extends RemoteStub {
    public final i_2.OnCameraIdleListener listener;

    public CameraIdleBinder(i_2.OnCameraIdleListener listener) {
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
