package maps.descriptor;

import android.os.IInterface;

/**
 * Bitmap descriptor factory delegate (IBitmapDescriptorFactoryDelegate).
 */
public interface e_2 extends IInterface {
}
