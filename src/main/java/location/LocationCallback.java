/*
 * Receives the result object the resolver was built with and only logs it; for LocationTracker
 * that object is the Location itself.
 */
package location;

import android.util.Log;

/**
 * LocationTracker's callback, told after country and city are stored; logs the location used.
 */
public final class LocationCallback {
    public final void onLocationStored(Object result) {
        Log.d("MeldaDor", "location " + result);
    }
}
