// Stands for Google Maps' client binder of an OnMapReadyCallback (IOnMapReadyCallback): the map
// service calls it with the map delegate and the callback gets the map. `kind` is R8's tag of
// the merged listener class (1: map ready).
package mapbinder;

import android.os.Parcel;
import android.support.v4.media.session.i_2;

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
        callback.initMap(new i_2(new MapDelegateProxy(data.readStrongBinder())));
        reply.writeNoException();
        return true;
    }
}
