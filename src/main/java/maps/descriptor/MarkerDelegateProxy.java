package maps.descriptor;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

import maps.descriptor.a_2;

public final class MarkerDelegateProxy extends RemoteProxy implements a_2 {

    public MarkerDelegateProxy(IBinder iBinder) {
        // Remote calls go out under the IMarkerDelegate interface descriptor.
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
