// Stands for Google Maps' RuntimeRemoteException (R8 name u_2): a RemoteException from a map
// binder call, rethrown unchecked.
package androidx.fragment.app;

import android.os.RemoteException;

public final class u_2 extends RuntimeException {
    public u_2(RemoteException e) {
        super(e);
    }
}
