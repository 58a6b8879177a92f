// Stands for Google Maps' client binder of an InfoWindowAdapter (IInfoWindowAdapter): the map
// service asks it for the view of a marker's info window.
package mapbinder;

import android.os.Parcel;

import com.google.android.gms.maps.GoogleMap;

import dynamic.ObjectWrappers;
import ipc.binder.RemoteStub;

import maps.descriptor.MarkerDelegateStub;
import marker.MapMarker;

public final class InfoWindowAdapterBinder extends RemoteStub {
    public final GoogleMap.InfoWindowAdapter adapter;

    public InfoWindowAdapterBinder(GoogleMap.InfoWindowAdapter adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 0);
        this.adapter = adapter;
    }

    @Override
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
        // Only this one request is answered; Google Maps' InfoWindowAdapter also has
        // getInfoContents, which this stub's adapter lacks.
        if (code != 1) {
            return false;
        }
        MapMarker marker = new MapMarker(MarkerDelegateStub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeStrongBinder(ObjectWrappers.wrap(adapter.getInfoWindow(marker)));
        return true;
    }
}
