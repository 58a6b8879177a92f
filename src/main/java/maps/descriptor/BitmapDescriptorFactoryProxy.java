package maps.descriptor;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

import maps.descriptor.e_2;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements e_2 {

    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        // Remote calls go out under the IBitmapDescriptorFactoryDelegate interface descriptor.
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
    }
}
