package maps.descriptor;

import android.os.IBinder;
import android.os.IInterface;

import ipc.binder.RemoteStub;

import maps.descriptor.IMarkerDelegate;

public abstract class MarkerDelegateStub extends RemoteStub implements IMarkerDelegate {

    protected MarkerDelegateStub() {
        // The descriptor lets asInterface find this stub locally and matches the proxy's token.
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
    }

    /**
     * A null binder gives null. A local IMarkerDelegate is returned as it is, and anything else is
     * wrapped in MarkerDelegateProxy with the same descriptor.
     */
    public static IMarkerDelegate asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof IMarkerDelegate) {
            return (IMarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder);
    }
}
