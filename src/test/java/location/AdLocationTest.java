/*
 * Robolectric test: fine location is granted and a GPS fix is simulated before MainActivity is set
 * up. The ad SDK's shared preferences are then checked for the country in set_ulke and for admin
 * and sub-admin area joined by a slash in set_sehir. The AddressGeocoder shadow, put in place for
 * the whole class by @Config, answers every lookup with one fixed address, so the coordinates do
 * not matter.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.meldador.ads.BannerAdTest;
import com.mitetec.activty.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** With location permission the ad SDK stores the country and city of the last location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdLocationTest.AddressGeocoder.class)
public class AdLocationTest {

    /** Robolectric's ShadowGeocoder holds its address per instance; AdTask makes its own Geocoder. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        /**
         * Ignores its arguments and always answers one fixed address, whose names the asserts
         * below expect.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setCountryName("Türkiye");
            address.setAdminArea("İstanbul");
            address.setSubAdminArea("Fatih");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void countryAndCityAreStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(41.012);
        location.setLongitude(28.974);
        // Robolectric's shadow keeps this as the GPS provider's last known location before the
        // activity exists.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = context.getSharedPreferences("com.mobilerek.ads.Settings", 0);
        // Only set_sehir is awaited, so set_ulke must be stored by then as well; a false from
        // waitFor fails here before the empty defaults below are compared.
        assertTrue(BannerAdTest.waitFor(() -> prefs.contains("set_sehir")));
        assertEquals("Türkiye", prefs.getString("set_ulke", ""));
        assertEquals("İstanbul/Fatih", prefs.getString("set_sehir", ""));
    }
}
