/*
 * Binder client side of the maps bitmap descriptor factory interface. It wraps a remote IBinder
 * with that interface's descriptor string.
 */
package maps.descriptor;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

import maps.descriptor.IBitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements IBitmapDescriptorFactoryDelegate {

    public BitmapDescriptorFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
    }
}
