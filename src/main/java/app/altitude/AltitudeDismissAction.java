package app.altitude;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mitetec.fragment.Altitude;

import marker.MapMarker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The map screen's listener: a tap on the map starts the lookup of the point, whose elevation
 * reply or error ends it; the info window shows the balloon.
 */
public final class AltitudeDismissAction implements Response.Listener<String>, Response.ErrorListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.InfoWindowAdapter {

    public final Altitude altitude;

    public AltitudeDismissAction(Altitude fragment) {
        altitude = fragment;
    }

    @Override
    public final void onMapClick(LatLng point) {
        altitude.latitude = point.latitude;
        altitude.longitude = point.longitude;
        new LocationAsyncTask(altitude, 0).execute();
    }

    /**
     * The reply's first elevation goes into the marker and its saved row, then the progress dialog
     * opened when the request was queued closes.
     */
    @Override
    public final void onResponse(String response) {
        try {
            altitude.elevation = new JSONObject(response).getJSONArray("results").getJSONObject(0).getDouble("elevation");
        } catch (JSONException e) {
            onErrorResponse(null);
            return;
        }
        String rakim = String.valueOf(altitude.elevation);
        MapMarker marker = Altitude.showMarker(altitude, rakim);
        altitude.mapHelper.open();
        altitude.mapHelper.save(marker.getId(), altitude.latitude, altitude.longitude, altitude.address, rakim);
        altitude.mapHelper.helper.close();
        altitude.progressDialog.dismiss();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Shows the marker with the text "NaN", then closes the progress dialog opened when the
        // elevation request was queued.
        Altitude.showMarker(altitude, "NaN");
        altitude.progressDialog.dismiss();
    }

    /**
     * The balloon itself takes no click; its buttons act through their touch listeners.
     */
    @Override
    public final void onInfoWindowClick(MapMarker marker) {
    }

    /**
     * Fills the balloon with the marker's texts and hands the marker to the touch forwarding and
     * the balloon's buttons.
     */
    @Override
    public final View getInfoWindow(MapMarker marker) {
        altitude.titleView.setText(marker.getTitle());
        altitude.snippetView.setText(marker.getSnippet());
        altitude.mapWrapper.marker = marker;
        altitude.mapWrapper.infoWindow = altitude.balloonView;
        for (AltitudeViewHolder holder : new AltitudeViewHolder[] {altitude.closeTouchListener, altitude.shareTouchListener, altitude.deleteTouchListener}) {
            holder.host = this;
            holder.marker = marker;
        }
        return altitude.balloonView;
    }
}
