/*
 * Each time the camera on the fragment's Google map stops moving, this writes the target's
 * latitude and longitude and the zoom into the preferences file named by prefsName.
 */
package events;

import android.content.SharedPreferences;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.mitetec.fragment.Altitude;

/**
 * When the camera comes to rest, stores its position and zoom, which the next opening of the map
 * and the next marker start from.
 */
public final class CameraIdleHandler implements GoogleMap.OnCameraIdleListener {

    public final Altitude altitude;

    public CameraIdleHandler(Altitude altitude) {
        this.altitude = altitude;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = altitude.googleMap.getCameraPosition();
        SharedPreferences.Editor editor = altitude.getActivity().getSharedPreferences(altitude.prefsName, 0).edit();
        // The doubles narrow to float, about seven significant digits, which at these magnitudes
        // keeps precision under a metre.
        editor.putFloat("latitude", (float) position.target.latitude);
        editor.putFloat("longitude", (float) position.target.longitude);
        editor.putFloat("cam_zoom", position.zoom);
        // commit writes to disk before it returns, unlike apply.
        editor.commit();
    }
}
