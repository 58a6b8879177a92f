package events;

import android.content.SharedPreferences;
import android.support.v4.media.session.i_2;

import com.google.android.gms.maps.model.CameraPosition;
import com.mitetec.fragment.Altitude;

/**
 * When the camera comes to rest, stores its position and zoom, which the next opening of the map
 * and the next marker start from.
 */
public final class CameraIdleHandler implements i_2.OnCameraIdleListener {

    public final Altitude altitude;

    public CameraIdleHandler(Altitude altitude) {
        this.altitude = altitude;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = altitude.googleMap.getCameraPosition();
        SharedPreferences.Editor editor = altitude.getActivity().getSharedPreferences(altitude.prefsName, 0).edit();
        editor.putFloat("latitude", (float) position.target.latitude);
        editor.putFloat("longitude", (float) position.target.longitude);
        editor.putFloat("cam_zoom", position.zoom);
        editor.commit();
    }
}
