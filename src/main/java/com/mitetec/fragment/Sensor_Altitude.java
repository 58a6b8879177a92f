/*
 * Shows an altitude as text and as a line on a BackgroundView, or a not-available message when the
 * device lists no pressure sensor. onCreateView wires up the views and the sensor list and shows
 * the current values, and the menu item rakim shows them again. A PressureListener built with this
 * fragment listens to the default pressure sensor between onResume and onPause. No method here
 * writes altitude or altitudeValue.
 */
package com.mitetec.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import altitude.PressureListener;

import com.mitetec.altitude.R;
import com.mitetec.util.BackgroundView;

import svg.SvgDocument;

import java.util.List;

@SuppressLint("DefaultLocale")
public class Sensor_Altitude extends Fragment {
	public SensorManager sensorManager = null;
	/**
	 * Raw list of pressure sensors, filled in onCreateView. updateAltitudeText dereferences it, so
	 * that method must not run before onCreateView.
	 */
	public List sensors;
	public boolean sensorsChecked = false;
	public String altitudeValue = "";
	public TextView altitudeText;
	public BackgroundView backgroundView;

	public float altitude;

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_rakim, menu);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_altitude, container, false);
		setHasOptionsMenu(true);
		altitudeText = (TextView) v.findViewById(R.id.txt_rakim);
		backgroundView = (BackgroundView) v.findViewById(R.id.background);
		SvgDocument svgDocument = new SvgDocument(getActivity());
		// The document has to be set before the view is measured or drawn, because SVGView reads
		// svgDocument in onMeasure and onDraw.
		backgroundView.svgDocument = svgDocument;
		backgroundView.setSubtree(null);
		backgroundView.setBackgroundColor(Color.WHITE);
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		sensors = sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
		sensorsChecked = false;
		updateAltitudeText();
		return v;
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.rakim:
			updateAltitudeText();
			return true;
		}
		return true;
	}

    @Override
    public final void onResume() {
        super.onResume();
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // No readings while the screen is not shown; onResume registers the listener again.
        sensorManager.unregisterListener(sensorListener);
    }


    /**
     * A single listener instance lives as long as the fragment, so onPause unregisters the same
     * object that onResume registered.
     */
    public final PressureListener sensorListener = new PressureListener(this);

    public final void updateAltitudeText(){
		if(sensors.size()>0){
			altitudeText.setText(String.valueOf(altitudeValue));
			// Integer.valueOf parses "09000" in base 10 as 9000, so the expression is just
			// altitude widened to double: 1200 gives 1200 * 9000 / 9000 = 1200. setAltitude then
			// clamps it.
			backgroundView.setAltitude((double) (altitude * 9000.0F) / Integer.valueOf("09000").intValue());
		}
		else altitudeText.setText(String.valueOf(getResources().getString(R.string.sensor_is_not_exist)));
	}
}
