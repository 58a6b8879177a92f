// Stands for Google Maps' OnMapReadyCallback: gets the map once it is ready.
package mapbinder;

import com.google.android.gms.maps.GoogleMap;

public interface MapReadyCallback {
    void initMap(GoogleMap map);
}
