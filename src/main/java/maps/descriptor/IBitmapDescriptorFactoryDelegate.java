package maps.descriptor;

import android.os.IInterface;

/**
 * Bitmap descriptor factory delegate.
 */
public interface IBitmapDescriptorFactoryDelegate extends IInterface {
}
