/*
 * Background work for the Altitude fragment, picked by taskType. Each step runs in AsyncTask
 * order: onPreExecute on the UI thread, then doWork on a worker thread from doInBackground, then
 * showResults on the UI thread from onPostExecute. Type 0 is started by a map tap after the tapped
 * latitude and longitude are stored. It geocodes that point off the UI thread, then queues the
 * elevation request whose reply AltitudeDismissAction handles. Type 1 shows a blocking spinner,
 * reads every saved row into the static Altitude.savedLocations, then turns them into markers and
 * moves the camera.
 */
package app.altitude;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.view.Window;

import camera.CameraUpdates;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mitetec.altitude.R;
import com.mitetec.fragment.Altitude;

import data.SavedLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import network.RequestQueueHolder;

/**
 * taskType 0 geocodes the current point and requests its elevation. Type 1 loads saved locations
 * into markers. The context must match the type, or the cast throws.
 */
public final class LocationAsyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Cast to Altitude in each typed branch, so it must be that fragment for types 0 and 1.
     */
    public final ComponentCallbacks context;
    public final int taskType;

    public LocationAsyncTask(ComponentCallbacks context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    /**
     * タスクを実行
     */
    public final void doWork() {
        // Runs on a worker thread, so it only fills fields and reads the database. Everything that
        // touches views waits for showResults.
        switch (taskType) {

            case 0: {
                final Altitude altitude = (Altitude) context;
                altitude.address = "";
                altitude.notes = "";
                double lat = altitude.latitude;
                double lon = altitude.longitude;
                Geocoder geocoder = new Geocoder(altitude.getActivity(), Locale.getDefault());
                altitude.keyName = "";
                try {
                    // Asks for at most one result. An IOException or an empty result leaves
                    // address as an empty string, and the elevation request still goes out
                    // afterwards in showResults.
                    altitude.items = geocoder.getFromLocation(lat, lon, 1);
                } catch (IOException e) {
                    altitude.address = "";
                    return;
                }
                if (altitude.items == null || altitude.items.isEmpty()) {
                    altitude.address = "";
                    return;
                }
                // Joins up to the first three address lines with single spaces. For lines "Main
                // St" and "Springfield", keyName becomes "Main St Springfield". A null first line
                // with a present second one gives a leading space, as in " Springfield".
                if (((Address) altitude.items.get(0)).getAddressLine(0) != null) {
                    altitude.keyName = ((Address) altitude.items.get(0)).getAddressLine(0);
                }
                if (((Address) altitude.items.get(0)).getAddressLine(1) != null) {
                    altitude.keyName = altitude.keyName + " " + ((Address) altitude.items.get(0)).getAddressLine(1);
                }
                if (((Address) altitude.items.get(0)).getAddressLine(2) != null) {
                    altitude.keyName = altitude.keyName + " " + ((Address) altitude.items.get(0)).getAddressLine(2);
                }
                altitude.address = altitude.keyName;
                return;
            }

            case 1: {
                // The static list is swapped for an empty one first. Callers that read it before
                // this task ends see no locations rather than the previous ones.
                Altitude.savedLocations = new ArrayList<>();
                final Altitude altitude_ = (Altitude) context;
                altitude_.mapHelper.open();
                ArrayList arrayList = new ArrayList();
                Cursor cursor = null;
                try {
                    cursor = altitude_.mapHelper.database.rawQuery("SELECT * FROM map ORDER BY _id ASC", null);
                    // Rows come in ascending _id order. Each row becomes one SavedLocation holding
                    // its id, coordinates, address text and altitude text.
                    if (cursor.moveToFirst()) {
                        do {
                            SavedLocation kor = new SavedLocation();
                            kor.id = cursor.getLong(cursor.getColumnIndex("_id"));
                            cursor.getString(cursor.getColumnIndex("kod"));
                            kor.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                            kor.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                            kor.address = cursor.getString(cursor.getColumnIndex("adres"));
                            kor.altitude = cursor.getString(cursor.getColumnIndex("rakim"));
                            arrayList.add(kor);
                        } while (cursor.moveToNext());
                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception exception) {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // Altitude.savedLocations must be filled here before showResults type 1 runs,
                // which iterates it on the UI thread.
                Altitude.savedLocations = arrayList;
                altitude_.mapHelper.helper.close();
                return;
            }
        }
    }

    /**
     * 結果を表示
     */
    public final void showResults() {

        switch (taskType) {
            case 0: {
                final Altitude altitude = (Altitude) context;
                double locationX = altitude.latitude;
                double locationY = altitude.longitude;
                // The progress dialog cannot be cancelled; AltitudeDismissAction closes it when the
                // reply or the error arrives.
                altitude.progressDialog = new ProgressDialog(altitude.activity);
                altitude.progressDialog.setMessage(altitude.getResources().getString(R.string.bekleyiniz));
                altitude.progressDialog.setCancelable(false);
                altitude.progressDialog.show();
                // Latitude then longitude, comma separated, in Double.toString form, for example
                // 41.012,28.974. The "elevation.url" setting points it at another service.
                String url = (System.getProperty("elevation.url", "https://api.opentopodata.org/v1/eudem25m") + "?locations=" + locationX + "," + locationY);
                // elevation starts as NaN, so a reply that never arrives leaves no stale value
                // from an earlier tap.
                altitude.elevation = Double.NaN;
                altitude.tipText = "";
                RequestQueue queue = RequestQueueHolder.getRequestQueue(altitude.activity);
                // AltitudeDismissAction takes either outcome: the reply's elevation, or "NaN" on an
                // error.
                StringRequest request = new StringRequest(url, new AltitudeDismissAction(altitude), new AltitudeDismissAction(altitude));
                queue.add(request);
                // tipText was just set to "", so notes is cleared here. The reply arrives later,
                // through the listener.
                altitude.notes = altitude.tipText;
                return;
            }

            case 1: {
                final Altitude altitude_ = (Altitude) context;

                LatLng latLng;

                // Camera zoom comes from the fragment's preferences, defaulting to 13 when nothing
                // is stored.
                altitude_.cameraZoom = altitude_.getActivity().getSharedPreferences(altitude_.prefsName, 0).getFloat("cam_zoom", 13.0f);
                // With no saved rows, the camera goes to the last stored point. When both stored
                // coordinates are 0, the fixed pair below is used instead.
                if (Altitude.savedLocations.size() == 0) {
                    final SharedPreferences preferences = altitude_.getActivity().getSharedPreferences(altitude_.prefsName, 0);
                    altitude_.latitude = preferences.getFloat("latitude", 0.0f);
                    altitude_.longitude = preferences.getFloat("longitude", 0.0f);
                    if (altitude_.latitude == 0.0 && altitude_.longitude == 0.0) {
                        altitude_.latitude = 41.012;
                        altitude_.longitude = 28.974;
                    }
                    latLng = new LatLng(altitude_.latitude, altitude_.longitude);
                } else {
                    latLng = null;
                    // One marker per saved location, whose row takes the new marker's id as its kod.
                    // The camera, address and notes end up on the last entry.
                    altitude_.mapHelper.open();
                    for (int i2 = 0; i2 < Altitude.savedLocations.size(); i2++) {
                        latLng = new LatLng(((SavedLocation) Altitude.savedLocations.get(i2)).latitude, ((SavedLocation) Altitude.savedLocations.get(i2)).longitude);
                        altitude_.address = ((SavedLocation) Altitude.savedLocations.get(i2)).address;
                        altitude_.notes = ((SavedLocation) Altitude.savedLocations.get(i2)).altitude;
                        String msg = altitude_.getResources().getString(R.string.konum) + ":" + ((SavedLocation) Altitude.savedLocations.get(i2)).latitude + " - " + ((SavedLocation) Altitude.savedLocations.get(i2)).longitude;
                        GoogleMap googleMap = altitude_.googleMap;
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position = latLng;
                        markerOptions.title = msg + "\n" + altitude_.getResources().getString(R.string.adres) + ":" + altitude_.address;
                        markerOptions.snippet = altitude_.getResources().getString(R.string.rakim) + ":" + altitude_.notes;
                        altitude_.mapHelper.setKod(((SavedLocation) Altitude.savedLocations.get(i2)).id, googleMap.addMarker(markerOptions).getId());
                    }
                    altitude_.mapHelper.helper.close();
                }
                // latLng is only null when savedLocations is non-empty yet the loop set nothing,
                // so this guard normally always moves the camera.
                if (latLng != null) {
                    altitude_.googleMap.moveCamera(CameraUpdates.forLatLngZoom(latLng, altitude_.cameraZoom));
                }
                // Closes the spinner that onPreExecute opened for type 1. That dialog reference
                // only exists for this type.
                altitude_.dialog.dismiss();
                return;
            }
        }
    }

    @Override
    public final Void doInBackground(Void[] params) {
        doWork();
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        showResults();
    }

    @Override
    public final void onPreExecute() {

        switch (taskType) {
            case 0: {
                break;
            }

            case 1: {
                final Altitude altitude = (Altitude) context;
                // The type 1 spinner cannot be dismissed with back but can be by a touch outside.
                // showResults dismisses it in the end either way.
                altitude.dialog = new Dialog(altitude.getActivity(), R.style.TransparentProgressDialog);
                altitude.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                altitude.dialog.setContentView(R.layout.progressbar_handler);
                altitude.dialog.setCancelable(false);
                altitude.dialog.setCanceledOnTouchOutside(true);
                altitude.dialog.show();
                break;
            }

            // Task types other than 0 and 1 fall through to AsyncTask's default; doWork and
            // showResults do nothing for them.
            default: {
                super.onPreExecute();
                break;
            }
        }
    }
}
