/*
 * Feeds pressure sensor readings to the Sensor_Altitude fragment. The first value of each event
 * becomes an altitude in metres, which is stored on the fragment with a whole-metre text before
 * the fragment updates its label.
 */
package altitude;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mitetec.fragment.Sensor_Altitude;

/**
 * Turns each pressure reading (hPa) into an altitude against standard sea-level pressure and
 * shows it on the altitude screen.
 */
public class PressureListener implements SensorEventListener {
	public final Sensor_Altitude fragment;

	public PressureListener(Sensor_Altitude fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Measured against the standard atmosphere of 1013.25 hPa, so a reading of 1013.25 gives
		// about 0 m and lower pressure gives a higher altitude.
		fragment.altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
		// "%.0f" rounds to whole metres, so 152.6 becomes "153 m".
		fragment.altitudeValue = String.format("%.0f m", fragment.altitude);
		fragment.updateAltitudeText();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
