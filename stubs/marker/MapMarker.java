// Stands for Google Maps' Marker: `delegate` its marker delegate, with getId, getTitle, getSnippet
// and showInfoWindow.
package marker;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import maps.descriptor.MarkerDelegateProxy;
import maps.descriptor.IMarkerDelegate;

public final class MapMarker {
    public final IMarkerDelegate delegate;

    public MapMarker(IMarkerDelegate delegate) {
        this.delegate = delegate;
    }

    public String getId() {
        return readString(2);
    }

    public String getTitle() {
        return readString(6);
    }

    public String getSnippet() {
        return readString(8);
    }

    public void showInfoWindow() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) delegate;
            proxy.transactOneWay(proxy.newRequestParcel(), 11);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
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
            throw new RuntimeRemoteException(e);
        }
    }
}
