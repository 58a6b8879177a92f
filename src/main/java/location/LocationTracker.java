/*
 * When constructed, starts a country-and-city lookup from the last known position, trying the GPS
 * provider first and then the network provider. It uses only a cached position and never requests
 * a new one; with no cached position it does nothing.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.ads.AdTask;

/**
 * Made by Banner when location permission is granted: resolves the last known location into the country and city the ad
 * SDK stores.
 */
public final class LocationTracker {

    public LocationTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // Falls back to the network provider when GPS has no cached position.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // The Location itself goes along as result, so the callback logs the full position.
            new AdTask(new LocationResolver(context, location.getLatitude(), location.getLongitude(), new LocationCallback(), location)).execute();
        }
    }
}
