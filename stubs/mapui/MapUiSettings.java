// Stands for Google Maps' UiSettings: `delegate` the proxy of the map's UI settings, setZoomControlsEnabled.
package mapui;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapdelegate.UiSettingsDelegate;

public final class MapUiSettings {
    public final UiSettingsDelegate delegate;

    public MapUiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        try {
            Parcel parcel = delegate.newRequestParcel();
            parcel.writeInt(enabled ? 1 : 0);
            delegate.transactOneWay(parcel, 1);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
