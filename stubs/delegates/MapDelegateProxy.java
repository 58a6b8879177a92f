// Stands for the Google Maps client's proxy of the map delegate (IGoogleMapDelegate).
package delegates;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

public final class MapDelegateProxy extends RemoteProxy {
    public MapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
    }
}
