/*
 * Server-side base for a binder service: the constructor registers the descriptor so token checks
 * and local lookups use it, and onTransact verifies the token on app-range calls before handing
 * the parcel to a subclass handler chosen by mode.
 */
package ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {

    public final int mode;

    public RemoteStub(final String descriptor, final int mode) {
        this.mode = mode;
        this.attachInterface(this, descriptor);
    }

    /**
     * Called only when mode is 0; returning false tells the binder framework the code is unknown.
     */
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder first.
        switch (mode) {
            case 0:
                if (code <= LAST_CALL_TRANSACTION) {
                    // enforceInterface throws SecurityException when the caller's token, as
                    // written by newRequestParcel, differs from this descriptor.
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleTransaction(code, data, reply);
            default:
                if (code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface(this.getInterfaceDescriptor());
                } else if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
                return handleOtherTransaction(code, data, reply);
        }
    }

    /**
     * Handler for every mode other than 0; without an override each such call is reported as
     * unhandled.
     */
    public boolean handleOtherTransaction(final int code, final Parcel data, final Parcel reply) {
        return false;
    }

}
