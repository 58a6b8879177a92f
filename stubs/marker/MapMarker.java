// Stands for Google Maps' Marker (R8 name l4.a_2): `delegate` its marker delegate, b() title,
// a() snippet, c() showInfoWindow, getId() its id.
package marker;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.u_2;

import maps.descriptor.MarkerDelegateProxy;
import maps.descriptor.a_2;

public final class MapMarker {
    public final a_2 delegate;

    public MapMarker(a_2 delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        return readString(2);
    }

    public String b() {
        return readString(6);
    }

    public String a() {
        return readString(8);
    }

    public void c() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            proxy.transactOneWay(proxy.newRequestParcel(), 11);
        } catch (RemoteException e) {
            throw new u_2(e);
        }
    }

    private String readString(int code) {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            Parcel reply = proxy.transactAndRead(proxy.newRequestParcel(), code);
            String value = reply.readString();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            throw new u_2(e);
        }
    }
}
