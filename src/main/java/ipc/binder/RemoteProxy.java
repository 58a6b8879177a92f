/*
 * Client-side base for calls to a remote binder: newRequestParcel starts a parcel with the
 * interface token from descriptor, the subclass writes its arguments, and a transact method sends
 * it and checks the reply for a remote exception. Each transact method takes ownership of the
 * request parcel and recycles it whether or not the call succeeds.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder binder;
    public final int mode;
    public final String descriptor;

    /**
     * mode only picks a branch in transactOneWay, where mode 2 and every other value make the same
     * call.
     */
    public RemoteProxy(final IBinder imp, final String descriptor, final int mode) {
        this.mode = mode;
        this.binder = imp;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Flags 0 make the call wait for the reply. On success the caller gets the reply, read past
     * its exception header, and must recycle it; on failure the reply is recycled here and the
     * exception rethrown.
     */
    public final Parcel transactAndRead(final Parcel data, final int code) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (final RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /**
     * Same steps and parcel ownership as transactAndRead.
     */
    public final Parcel transactAndReadChecked(final Parcel data, final int code) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (final RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public final Parcel newRequestParcel() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Also waits for a reply with flags 0, reads it only for a remote exception, then recycles
     * both parcels.
     */
    public final void transactOneWay(final Parcel data, final int code) throws RemoteException {
        try {
            switch (mode) {
                case 2:
                    final Parcel reply = Parcel.obtain();
                    try {
                        binder.transact(code, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                    break;
                default:
                    final Parcel reply_ = Parcel.obtain();
                    try {
                        binder.transact(code, data, reply_, 0);
                        reply_.readException();
                    } finally {
                        data.recycle();
                        reply_.recycle();
                    }
            }
        } catch (final Throwable t) {
            // Lets RemoteException and any other failure escape unchanged. The call never returns
            // normally.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T is erased, so any throwable leaves unchanged; the declared
        // return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
