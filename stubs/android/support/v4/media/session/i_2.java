// Stands for Google Maps' GoogleMap, the map role of R8's merged class i_2: `j` its map delegate
// proxy, d0(type) setMapType, O() getUiSettings, q(options) addMarker, V(update) moveCamera, with
// getCameraPosition, setInfoWindowAdapter and the listener interfaces the app implements.
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.fragment.app.u_2;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import delegates.MapDelegateProxy;
import dynamic.WrappedObject;
import mapbinder.InfoWindowAdapterBinder;
import mapdelegate.UiSettingsDelegate;
import mapui.MapUiSettings;
import maps.descriptor.MarkerDelegateStub;
import marker.MapMarker;
import parcel.ParcelHelper;
import proxy.ParcelWriter;

public final class i_2 {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(MapMarker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(MapMarker marker);
    }

    public final MapDelegateProxy j;

    public i_2(MapDelegateProxy j) {
        this.j = j;
    }

    public CameraPosition getCameraPosition() {
        Parcel reply = read(j.newRequestParcel(), 1);
        CameraPosition position = new CameraPosition(LatLng.CREATOR.createFromParcel(reply), reply.readFloat());
        reply.recycle();
        return position;
    }

    public void V(WrappedObject update) {
        Parcel parcel = j.newRequestParcel();
        parcel.writeStrongBinder(update);
        send(parcel, 4);
    }

    public MapMarker q(MarkerOptions options) {
        Parcel parcel = j.newRequestParcel();
        ParcelWriter.writeParcelable(parcel, options.i);
        parcel.writeString(options.j);
        parcel.writeString(options.k);
        Parcel reply = read(parcel, 11);
        MapMarker marker = new MapMarker(MarkerDelegateStub.asInterface(reply.readStrongBinder()));
        reply.recycle();
        return marker;
    }

    public void d0(int type) {
        Parcel parcel = j.newRequestParcel();
        parcel.writeInt(type);
        send(parcel, 16);
    }

    public MapUiSettings O() {
        Parcel reply = read(j.newRequestParcel(), 25);
        MapUiSettings settings = new MapUiSettings(new UiSettingsDelegate(reply.readStrongBinder()));
        reply.recycle();
        return settings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        Parcel parcel = j.newRequestParcel();
        ParcelHelper.writeBinder(parcel, new InfoWindowAdapterBinder(adapter));
        send(parcel, 28);
    }

    private void send(Parcel parcel, int code) {
        try {
            j.transactOneWay(parcel, code);
        } catch (RemoteException e) {
            throw new u_2(e);
        }
    }

    private Parcel read(Parcel parcel, int code) {
        try {
            return j.transactAndRead(parcel, code);
        } catch (RemoteException e) {
            throw new u_2(e);
        }
    }
}
