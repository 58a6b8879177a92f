package g4;

import android.util.Log;

/**
 * LocationTracker's callback, told after country and city are stored; logs the location used.
 */
public final class d_2 {
    public final void d(Object result) {
        Log.d("MeldaDor", "location " + result);
    }
}
