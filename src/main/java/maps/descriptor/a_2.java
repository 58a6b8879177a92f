package maps.descriptor;

import android.os.IInterface;

/**
 * Marker delegate (IMarkerDelegate).
 */
public interface a_2 extends IInterface {
}
