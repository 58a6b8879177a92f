// Stands for Google Maps' client binder of an OnInfoWindowClickListener
// (IOnInfoWindowClickListener).
package mapbinder;

import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

import ipc.binder.RemoteStub;

import maps.descriptor.MarkerDelegateStub;
import marker.MapMarker;

public final class InfoWindowClickBinder extends RemoteStub {
    public final GoogleMap.OnInfoWindowClickListener listener;

    public InfoWindowClickBinder(GoogleMap.OnInfoWindowClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 0);
        this.listener = listener;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        listener.onInfoWindowClick(new MapMarker(MarkerDelegateStub.asInterface(data.readStrongBinder())));
        reply.writeNoException();
        return true;
    }
}
