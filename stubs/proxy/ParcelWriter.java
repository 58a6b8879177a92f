// Stands for Google Play services' parcel helper: writes a Parcelable as a present flag and its
// fields.
package proxy;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The present flag is written even for null, which then throws; Play services writes 0.
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
