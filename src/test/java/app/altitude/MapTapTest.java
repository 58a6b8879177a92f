/*
 * Robolectric test of the map tap flow. A tap must add one marker whose title holds the
 * coordinates and geocoded address and whose snippet holds the elevation from a local HTTP server.
 * It must also save a matching row in the map table. Once the server is stopped, a second tap must
 * still add a marker, with NaN as the elevation.
 */
package app.altitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.mitetec.activty.MainActivity;
import com.mitetec.fragment.Altitude;
import com.mitetec.fragment.MapScreenTest;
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

/** A tap on the map gives the point's address and elevation as a marker and a saved row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTapTest.PointGeocoder.class)
public class MapTapTest {

    /** ShadowGeocoder keeps addresses per instance and the task makes its own Geocoder. */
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

    @Test
    public void tapGivesMarkerAndRowAndNaNWhenServiceIsDown() throws Exception {
        // The app reads the elevation service address from the elevation.url system property, so
        // it must be set before the activity starts.
        HttpServer server = ElevationServer.start();
        System.setProperty("elevation.url", ElevationServer.url(server));
        new MapScreenTest().prepare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapService map = MapService.current;
        // The test waits until the map has a click listener and Altitude's opening dialog has
        // closed. A tap sooner would find no listener.
        MapScreenTest.waitFor(() -> map.mapClickListener != null && !MapScreenTest.altitude(activity).dialog.isShowing());

        map.tap(new LatLng(40.97, 29.06));
        MapScreenTest.waitFor(() -> map.markers.size() == 1 && map.shownMarker != null);
        Altitude altitude = MapScreenTest.altitude(activity);
        // This mirrors the app's one-decimal rounding. An elevation of 123.456 gives
        // round(1234.56) = 1235, and 1235 / 10.0 = 123.5.
        String rakim = String.valueOf(Math.round(ElevationServer.elevation(40.97, 29.06) * 10) / 10.0);
        MapService.Marker marker = map.markers.get(0);
        // The two address lines are joined with a space after the "Adres:" label.
        assertEquals("Konum:40.97 - 29.06\nAdres:Nokta 40.97,29.06 Türkiye", marker.title);
        assertEquals("Rakım:" + rakim, marker.snippet);
        assertFalse(altitude.progressDialog.isShowing());
        DatabaseHelper helper = new DatabaseHelper(app);
        Cursor row = helper.getReadableDatabase().rawQuery("SELECT kod, latitude, longitude, adres, rakim FROM map", null);
        row.moveToFirst();
        // The row's kod column must equal the marker id, which ties the saved row to the shown
        // marker.
        assertEquals(marker.id + "|40.97|29.06|Nokta 40.97,29.06 Türkiye|" + rakim,
                row.getString(0) + "|" + row.getDouble(1) + "|" + row.getDouble(2) + "|" + row.getString(3) + "|" + row.getString(4));
        assertEquals(1, row.getCount());
        helper.close();

        // Stopping the server makes the next elevation lookup fail. The flow must still finish,
        // closing the progress dialog and adding a marker with NaN.
        server.stop(0);
        map.tap(new LatLng(39.9, 32.8));
        MapScreenTest.waitFor(() -> map.markers.size() == 2 && !altitude.progressDialog.isShowing());
        assertEquals("Rakım:NaN", map.markers.get(1).snippet);
    }
}
