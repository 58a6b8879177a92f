// Stands for the Google Maps client's map fragment delegate: `remote` its proxy of the map
// service's IMapFragmentDelegate.
package mapbinder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import dynamic.ObjectWrappers;
import ipc.binder.RemoteProxy;
import lifecycle.CreatedDelegate;
import parcel.ParcelHelper;

public final class MapFragmentDelegate implements CreatedDelegate {
    public final RemoteProxy remote;

    public MapFragmentDelegate(IBinder binder) {
        remote = new RemoteProxy(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate", 0) {
        };
    }

    public void getMapAsync(MapReadyCallback callback) {
        try {
            Parcel parcel = remote.newRequestParcel();
            ParcelHelper.writeBinder(parcel, new MapCallbackBinder(callback, 1));
            remote.transactOneWay(parcel, 12);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public View onCreateView() {
        try {
            // Sends an empty request and takes no arguments, whereas the Maps client's
            // onCreateView passes the inflater, container and saved state to the service.
            Parcel reply = remote.transactAndRead(remote.newRequestParcel(), 4);
            View view = (View) ObjectWrappers.unwrap(ObjectWrappers.asWrapper(reply.readStrongBinder()));
            reply.recycle();
            return view;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
