// Stands for Google Play services' parcel helper: writes a listener binder into a request parcel.
package parcel;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {

    /**
     * A constant of the helper that the map code reads and does not use.
     */
    public static int sentinel;

    public static void writeBinder(Parcel parcel, IInterface value) {
        // A null value throws here, where Play services writes a null binder.
        parcel.writeStrongBinder(value.asBinder());
    }
}
