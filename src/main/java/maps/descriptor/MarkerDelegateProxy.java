/*
 * Binder client for IMarkerDelegate. LocationItemClickListener casts marker delegates to it to
 * send remote transactions.
 */
package maps.descriptor;

import android.os.IBinder;

import ipc.binder.RemoteProxy;

import maps.descriptor.IMarkerDelegate;

public final class MarkerDelegateProxy extends RemoteProxy implements IMarkerDelegate {

    public MarkerDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }
}
