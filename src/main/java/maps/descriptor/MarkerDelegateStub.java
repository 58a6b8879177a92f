package maps.descriptor;

import android.os.IBinder;
import android.os.IInterface;

import ipc.binder.RemoteStub;

import maps.descriptor.a_2;

public abstract class MarkerDelegateStub extends RemoteStub implements a_2 {

    protected MarkerDelegateStub() {
        // The descriptor lets asInterface find this stub locally and matches the proxy's token.
        super("com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
    }

    /**
     * A null binder gives null. A local a_2 is returned as it is, and anything else is wrapped in
     * MarkerDelegateProxy with the same descriptor.
     */
    public static a_2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof a_2) {
            return (a_2) queryLocalInterface;
        }
        return new MarkerDelegateProxy(iBinder);
    }
}
