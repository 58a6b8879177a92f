// Stands for Google Maps' client binder of an OnMapReadyCallback (IOnMapReadyCallback): the map
// service calls it with the map delegate and the callback gets the map. `kind` tells which callback
// it is (1: map ready).
package mapbinder;

import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

import delegates.MapDelegateProxy;
import ipc.binder.RemoteStub;

public final class MapCallbackBinder extends RemoteStub {
    public final MapReadyCallback callback;
    public final int kind;

    public MapCallbackBinder(MapReadyCallback callback, int kind) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 0);
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        callback.initMap(new GoogleMap(new MapDelegateProxy(data.readStrongBinder())));
        reply.writeNoException();
        return true;
    }
}
