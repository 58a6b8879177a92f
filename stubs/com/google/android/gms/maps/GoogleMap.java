// Stands for Google Maps' GoogleMap: `delegate` its map delegate proxy, with setMapType,
// getUiSettings, addMarker, moveCamera, getCameraPosition, setInfoWindowAdapter and the listener
// interfaces the app implements.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import delegates.MapDelegateProxy;
import dynamic.WrappedObject;
import mapbinder.InfoWindowAdapterBinder;
import mapdelegate.UiSettingsDelegate;
import mapui.MapUiSettings;
import maps.descriptor.MarkerDelegateStub;
import marker.MapMarker;
import parcel.ParcelHelper;
import proxy.ParcelWriter;

public final class GoogleMap {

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

    public final MapDelegateProxy delegate;

    public GoogleMap(MapDelegateProxy delegate) {
        this.delegate = delegate;
    }

    public CameraPosition getCameraPosition() {
        Parcel reply = read(delegate.newRequestParcel(), 1);
        CameraPosition position = new CameraPosition(LatLng.CREATOR.createFromParcel(reply), reply.readFloat());
        reply.recycle();
        return position;
    }

    public void moveCamera(WrappedObject update) {
        Parcel parcel = delegate.newRequestParcel();
        parcel.writeStrongBinder(update);
        send(parcel, 4);
    }

    /**
     * Only position, title and snippet are sent, whereas Google Maps parcels the whole
     * MarkerOptions.
     */
    public MapMarker addMarker(MarkerOptions options) {
        Parcel parcel = delegate.newRequestParcel();
        ParcelWriter.writeParcelable(parcel, options.position);
        parcel.writeString(options.title);
        parcel.writeString(options.snippet);
        Parcel reply = read(parcel, 11);
        MapMarker marker = new MapMarker(MarkerDelegateStub.asInterface(reply.readStrongBinder()));
        reply.recycle();
        return marker;
    }

    public void setMapType(int type) {
        Parcel parcel = delegate.newRequestParcel();
        parcel.writeInt(type);
        send(parcel, 16);
    }

    /**
     * A new MapUiSettings comes back on every call, whereas Google Maps' getUiSettings keeps and
     * returns the same UiSettings.
     */
    public MapUiSettings getUiSettings() {
        Parcel reply = read(delegate.newRequestParcel(), 25);
        MapUiSettings settings = new MapUiSettings(new UiSettingsDelegate(reply.readStrongBinder()));
        reply.recycle();
        return settings;
    }

    /**
     * A null adapter is still wrapped in a binder here; Google Maps sends a null binder for it.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        Parcel parcel = delegate.newRequestParcel();
        ParcelHelper.writeBinder(parcel, new InfoWindowAdapterBinder(adapter));
        send(parcel, 28);
    }

    private void send(Parcel parcel, int code) {
        try {
            delegate.transactOneWay(parcel, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    private Parcel read(Parcel parcel, int code) {
        try {
            return delegate.transactAndRead(parcel, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
