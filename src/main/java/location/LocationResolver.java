/*
 * Carries the inputs and outputs of one reverse-geocoding job. The coordinates and callback are
 * fixed at construction, while country and city start empty and are filled by the task. result
 * goes back to the callback as it was given.
 */
package location;

import android.content.Context;

/**
 * A location to turn into country and city: AdTask kind 4 looks it up with the Geocoder, stores
 * "set_ulke" and "set_sehir" and then tells the callback with result.
 */
public final class LocationResolver {
    public final Context context;
    public final double latitude, longitude;
    /**
     * Start as empty strings, not null.
     */
    public String country = "", city = "";
    public final LocationCallback callback;
    public final Object result;

    public LocationResolver(Context context, double latitude, double longitude, LocationCallback callback, Object result) {
        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
        this.callback = callback;
        this.result = result;
    }
}
