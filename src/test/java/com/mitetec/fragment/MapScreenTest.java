/*
 * Drives the map fragment Altitude inside MainActivity against MapService, whose static current
 * instance records markers, camera, map type and listeners so tests can read and drive them.
 * prepare seeds the offline state, the "menu" flag and the location grant; open() then launches
 * and waits until the map click listener is set and the fragment's dialog has closed, which marks
 * setup as done. Rows go straight into the "map" table and map settings live in the
 * "Rakim.Settings" preferences, so a test can seed state before open() and read what the fragment
 * saved afterwards.
 */
package com.mitetec.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;

import data.DatabaseHelper;
import mapservice.MapService;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The map screen on the Google Maps stand-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /** Offline (no ads), drawer already shown once, location permission granted. */
    @Before
    public void prepare() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.getSharedPreferences("com.mitetec.util", 0).edit().putBoolean("menu", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Polls up to 100 times, running whatever is due on the main looper without advancing fake
     * time, and sleeping 100 ms between rounds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private MapService open() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read right after setup: the instance this launch's map uses; a later open() replaces it,
        // which is why tests reassign map.
        MapService map = MapService.current;
        waitFor(() -> map.mapClickListener != null && !altitude(activity).dialog.isShowing());
        return map;
    }

    /**
     * Returns the NavHost's current primary fragment, so the cast holds only while the map screen
     * is showing.
     */
    public static Altitude altitude(MainActivity activity) {
        return (Altitude) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Two rows under one code left from earlier openings, not the ids the map gives their markers now. */
    private void saveRows() {
        DatabaseHelper helper = new DatabaseHelper(app);
        String insert = "INSERT INTO map (kod, latitude, longitude, adres, rakim) VALUES (?, ?, ?, ?, ?)";
        // Both rows share code "m7"; after the map loads them the table holds the codes "m0,m1",
        // as savedCodes shows.
        helper.getWritableDatabase().execSQL(insert, new Object[] {"m7", 41.0, 29.0, "Kadıköy", "12.0"});
        helper.getWritableDatabase().execSQL(insert, new Object[] {"m7", 39.92, 32.85, "Ankara", "938.0"});
        helper.close();
    }

    private String savedCodes() {
        DatabaseHelper helper = new DatabaseHelper(app);
        // group_concat joins every kod with commas into one row, e.g. "m0,m1"; with no rows it
        // yields SQL NULL, which getString returns as null.
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT group_concat(kod) FROM map", null);
        cursor.moveToFirst();
        String codes = cursor.getString(0);
        cursor.close();
        helper.close();
        return codes;
    }

    /**
     * -1 marks a key that was never written.
     */
    private int pref(String key) {
        return app.getSharedPreferences("Rakim.Settings", 0).getInt(key, -1);
    }

    /** Saved settings and rows come back; map types and zoom reach the map and are saved. */
    @Test
    public void openingRestoresRowsAndSettingsAndMenuChangesThem() throws Exception {
        // Map type preference 3, zoom controls off and camera zoom 9 are the stored state the
        // opening must apply.
        app.getSharedPreferences("Rakim.Settings", 0).edit().putInt("tip", 3).putInt("zoom", 0).putFloat("cam_zoom", 9).commit();
        saveRows();
        MapService map = open();
        assertEquals(2, map.markers.size());
        // Index 1 is the second row inserted, so markers keep insertion order; the title is built
        // from latitude, longitude and address, the snippet from rakim.
        assertEquals("Konum:39.92 - 32.85\nAdres:Ankara", map.markers.get(1).title);
        assertEquals("Rakım:938.0", map.markers.get(1).snippet);
        // The camera is centred on the last row's position.
        assertEquals(39.92, map.target.latitude, 1e-9);
        assertEquals(9, map.zoom, 0);
        // Stored tip 3 becomes map type 2: preference values and map type numbers differ, as the
        // table below spells out.
        assertEquals(2, map.mapType);
        assertFalse(map.zoomControlsEnabled);
        assertTrue(map.myLocationEnabled);

        // Each row holds the menu item, the map type expected on the map and the value expected
        // under "tip"; e.g. hybrid sets type 4 and stores 2.
        int[][] types = {{R.id.sub_normal, 1, 1}, {R.id.sub_hybrid, 4, 2}, {R.id.sub_satellite, 2, 3}, {R.id.sub_terrain, 3, 4}};
        for (int[] type : types) {
            shadowOf(activity).clickMenuItem(type[0]);
            assertEquals(type[1], map.mapType);
            assertEquals(type[2], pref("tip"));
        }
        // The zoom item toggles: the first click turns the controls on and stores 1, the second
        // turns them off and stores 0.
        shadowOf(activity).clickMenuItem(R.id.zoom);
        assertTrue(map.zoomControlsEnabled);
        assertEquals(1, pref("zoom"));
        shadowOf(activity).clickMenuItem(R.id.zoom);
        assertFalse(map.zoomControlsEnabled);
        assertEquals(0, pref("zoom"));
    }

    /** Delete-all asks; Cancel keeps markers and rows, OK clears both. */
    @Test
    public void deleteAllAsksAndOnlyOkClears() throws Exception {
        saveRows();
        MapService map = open();
        // Cancel runs first, so OK then acts on the same two markers that were kept.
        int[] buttons = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int button : buttons) {
            shadowOf(activity).clickMenuItem(R.id.sil);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 2 : 0, map.markers.size());
            // After OK the table is empty, so group_concat yields null.
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? "m0,m1" : null, savedCodes());
        }
    }

    /** A reloaded marker's balloon shows its texts; share shares them, close hides it, delete removes marker and row. */
    @Test
    public void balloonButtonsShareCloseAndDelete() throws Exception {
        saveRows();
        MapService map = open();
        MapService.Marker marker = map.markers.get(1);
        // the user drags the map down so the balloon above the marker fits on the screen
        map.dragCamera(new LatLng(marker.position.latitude + 0.02, marker.position.longitude), 13);
        map.tapMarker(marker);
        assertEquals(marker.title, altitude(activity).titleView.getText().toString());
        assertEquals(marker.snippet, altitude(activity).snippetView.getText().toString());

        // press clicks the balloon's button with that id.
        map.press(R.id.btn_paylas);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title and snippet joined by a newline.
        assertEquals(marker.title + "\n" + marker.snippet, send.getStringExtra(Intent.EXTRA_TEXT));
        map.press(R.id.balloon_close);
        // Closing the balloon clears the shown marker.
        assertNull(map.shownMarker);

        // The balloon must show again before its delete button can be pressed.
        map.tapMarker(marker);
        map.press(R.id.btn_sil);
        assertEquals(1, map.markers.size());
        // Deleting the second marker removes its row and leaves only m0.
        assertEquals("m0", savedCodes());

        // Reopening loads from the table, so the single remaining marker shows the delete reached
        // the database.
        map = open();
        assertEquals(1, map.markers.size());
        assertEquals("Rakım:12.0", map.markers.get(0).snippet);
    }

    /** Where the camera comes to rest is where the next opening starts. */
    @Test
    public void restingCameraIsWhereNextOpeningStarts() throws Exception {
        MapService map = open();
        // With nothing saved the camera starts at latitude 41.012.
        assertEquals(41.012, map.target.latitude, 1e-9);
        map.dragCamera(new LatLng(38.42, 27.13), 11);

        map = open();
        // The looser 1e-5 tolerance allows the saved coordinates to lose precision.
        assertEquals(38.42, map.target.latitude, 1e-5);
        assertEquals(27.13, map.target.longitude, 1e-5);
        assertEquals(11, map.zoom, 0);
    }

    /** A missing location permission is asked for (request 71); setup waits for the grant. */
    @Test
    public void missingPermissionIsAskedAndSetupWaits() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapService map = MapService.current;
        // The permission request comes after setup returns, so it is awaited.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the low 16 bits are compared, because a request made from a fragment carries extra
        // bits above the code 71.
        assertEquals(71, request.requestCode & 0xffff);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // No click listener yet shows setup holding until the grant.
        assertNull(map.mapClickListener);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test calls the result callback itself with the request's own code, permissions and a
        // grant.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitFor(() -> map.mapClickListener != null && map.myLocationEnabled && !altitude(activity).dialog.isShowing());
    }
}
