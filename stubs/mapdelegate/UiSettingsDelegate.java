// Stands for the Google Maps client's proxy of a map's UI settings (IUiSettingsDelegate).
package mapdelegate;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

public final class UiSettingsDelegate extends RemoteProxy {
    public UiSettingsDelegate(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 0);
    }
}
