/*
 * Checks the altitude screen that turns pressure readings into a height shown as text and on
 * BackgroundView. openScreen launches MainActivity and moves to the altitude item; sensors()
 * returns the shadow of the app's sensor manager, where a test registers a pressure sensor before
 * opening, and send() feeds one reading to every registered listener. The tests cover the shown
 * height, listener registration over pause, resume and leaving, and the message shown when no
 * sensor exists.
 */
package com.mitetec.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;
import com.mitetec.util.BackgroundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The altitude screen opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PressureAltitudeScreenTest {

    /**
     * Returns the controller rather than the activity, so a test can drive pause and resume.
     */
    private static ActivityController<MainActivity> openScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().navigateTo(R.id.nav_rakim);
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * Builds an event for the given sensor with a single value, the pressure in hPa, and delivers
     * it to all listeners.
     */
    private static void send(ShadowSensorManager sensors, Sensor sensor, float hPa) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {hPa}).setTimestamp(1).build());
    }

    @Test
    public void readingsShowAltitudeAndMoveLine_menuReReads() {
        // Added before opening; without it the screen shows the no-sensor message, as the last
        // test checks.
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        ShadowSensorManager sensors = sensors();
        sensors.addSensor(pressure);
        MainActivity activity = openScreen().get();
        TextView text = activity.findViewById(R.id.txt_rakim);
        BackgroundView background = activity.findViewById(R.id.background);

        // 44330 * (1 - (900 / 1013.25) ^ (1 / 5.255)) = 988.6 m
        send(sensors, pressure, 900f);
        // The text is rounded to whole metres, so 988.6 shows as 989.
        assertEquals("989 m", text.getText().toString());
        assertEquals(988.6, background.altitude, 0.1);

        // At 1013.25 hPa the pressure ratio is 1, so the formula gives 0 m.
        send(sensors, pressure, 1013.25f);
        assertEquals("0 m", text.getText().toString());
        assertEquals(0, background.altitude, 0.1);

        // Clearing the text shows that the menu's re-read writes it again from the last reading.
        text.setText("");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.rakim, 0));
        assertEquals("0 m", text.getText().toString());
    }

    @Test
    public void readingsStopWhileTheScreenIsPausedOrLeft() {
        Sensor pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        ShadowSensorManager sensors = sensors();
        sensors.addSensor(pressure);
        ActivityController<MainActivity> controller = openScreen();
        TextView text = controller.get().findViewById(R.id.txt_rakim);
        // One listener is registered while the screen is resumed.
        assertEquals(1, sensors.getListeners().size());

        controller.pause();
        // Pausing removes the listener; after resume the next reading reaches the text, so
        // resuming registers again.
        assertTrue(sensors.getListeners().isEmpty());
        controller.resume();
        send(sensors, pressure, 900f);
        assertEquals("989 m", text.getText().toString());

        // Navigating to another screen also leaves no listener.
        controller.get().navigateTo(R.id.nav_help);
        shadowOf(getMainLooper()).idle();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void noPressureSensorShowsMessage() {
        // No sensor is added here, so the screen finds none.
        MainActivity activity = openScreen().get();
        TextView text = activity.findViewById(R.id.txt_rakim);
        assertEquals(activity.getString(R.string.sensor_is_not_exist), text.getText().toString());
    }
}
