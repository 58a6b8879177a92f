package app.altitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;
import com.mitetec.fragment.Altitude;
import com.sun.net.httpserver.HttpServer;

import data.DatabaseHelper;
import elevation.ElevationServer;
import mapservice.MapService;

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

/** Job 5: a tap on the map gives the point's address and elevation as a marker and a saved row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTapTest.PointGeocoder.class)
public class MapTapTest {

    /** ShadowGeocoder keeps its addresses per instance and the task makes its own: this one answers every point. */
    @Implements(Geocoder.class)
    public static class PointGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Nokta " + latitude + "," + longitude);
            address.setAddressLine(1, "Türkiye");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapGivesMarkerAndRowAndNaNWhenServiceIsDown() throws Exception {
        HttpServer server = ElevationServer.start();
        System.setProperty("elevation.url", ElevationServer.url(server));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.getSharedPreferences("com.mitetec.util", 0).edit().putBoolean("menu", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapService map = MapService.current;
        waitFor(() -> map.mapClickListener != null);

        map.tap(new LatLng(40.97, 29.06));
        waitFor(() -> map.markers.size() == 1 && map.shownMarker != null);
        Altitude altitude = (Altitude) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        String rakim = String.valueOf(Double.parseDouble(String.format(Locale.ROOT, "%.1f", ElevationServer.elevation(40.97, 29.06))));
        MapService.Marker marker = map.markers.get(0);
        assertEquals("Konum:40.97 - 29.06\nAdres:Nokta 40.97,29.06 Türkiye", marker.title);
        assertEquals("Rakım:" + rakim, marker.snippet);
        assertFalse(altitude.progressDialog.isShowing());
        DatabaseHelper helper = new DatabaseHelper(app);
        Cursor row = helper.getReadableDatabase().rawQuery("SELECT kod, latitude, longitude, adres, rakim FROM map", null);
        row.moveToFirst();
        assertEquals(marker.id + "|40.97|29.06|Nokta 40.97,29.06 Türkiye|" + rakim,
                row.getString(0) + "|" + row.getDouble(1) + "|" + row.getDouble(2) + "|" + row.getString(3) + "|" + row.getString(4));
        assertEquals(1, row.getCount());
        helper.close();

        server.stop(0);
        map.tap(new LatLng(39.9, 32.8));
        waitFor(() -> map.markers.size() == 2 && !altitude.progressDialog.isShowing());
        assertEquals("Rakım:NaN", map.markers.get(1).snippet);
        assertFalse(altitude.progressDialog.isShowing());
    }
}
