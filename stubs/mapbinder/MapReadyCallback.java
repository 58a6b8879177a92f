// Stands for Google Maps' OnMapReadyCallback: gets the map (i_2) once it is ready.
package mapbinder;

import android.support.v4.media.session.i_2;

public interface MapReadyCallback {
    void initMap(i_2 map);
}
