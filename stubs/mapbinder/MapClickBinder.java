// Stands for Google Maps' client binder of an OnMapClickListener (IOnMapClickListener).
package mapbinder;

import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import ipc.binder.RemoteStub;

public final class MapClickBinder extends RemoteStub {
    public final GoogleMap.OnMapClickListener listener;

    public MapClickBinder(GoogleMap.OnMapClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 0);
        this.listener = listener;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        listener.onMapClick(data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null);
        reply.writeNoException();
        return true;
    }
}
