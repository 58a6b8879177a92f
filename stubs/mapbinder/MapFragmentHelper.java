// Stands for Google Maps' map fragment helper: creates the fragment's delegate (`createdDelegate`)
// from the map service and hands it the getMapAsync callbacks queued before it existed
// (`pendingCallbacks`).
package mapbinder;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lifecycle.CreatedDelegate;
import mapservice.MapService;

public final class MapFragmentHelper {
    public CreatedDelegate createdDelegate;
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public void create(Context context) {
        MapFragmentDelegate delegate = new MapFragmentDelegate(new MapService(context).fragment);
        createdDelegate = delegate;
        for (MapReadyCallback callback : pendingCallbacks) {
            delegate.getMapAsync(callback);
        }
        pendingCallbacks.clear();
    }
}
