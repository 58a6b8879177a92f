// Stands for the Google Maps client's proxy of a map's projection (IProjectionDelegate).
package delegates;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

public final class ProjectionDelegateProxy extends RemoteProxy {
    public ProjectionDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 0);
    }
}
