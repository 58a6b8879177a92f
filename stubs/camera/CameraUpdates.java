// Stands for Google Maps' CameraUpdateFactory.newLatLngZoom: a camera update for the map's
// moveCamera, wrapped for the binder.
package camera;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrappers;
import dynamic.WrappedObject;

public final class CameraUpdates {
    public static WrappedObject forLatLngZoom(LatLng latLng, float zoom) {
        return ObjectWrappers.wrap(new CameraPosition(latLng, zoom));
    }
}
