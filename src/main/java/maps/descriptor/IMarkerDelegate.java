package maps.descriptor;

import android.os.IInterface;

/**
 * Marker delegate.
 */
public interface IMarkerDelegate extends IInterface {
}
