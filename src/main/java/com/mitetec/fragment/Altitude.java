/*
 * Shows a Google map with a marker at a stored position and its elevation text, and keeps the
 * chosen map type and zoom controls in the "Rakim.Settings" preferences. onCreateView inflates the
 * layout, registers the fragment for the map callback and builds the balloon views with one touch
 * listener per control. initMap stores the map, reads the saved "zoom" and "tip" values and either
 * calls setupMap or first asks for fine location under request 71, whose grant in
 * onRequestPermissionsResult calls setupMap. setupMap applies the settings, wires the camera,
 * click and info-window listeners and starts a LocationAsyncTask. The options menu later changes
 * the map type and zoom controls and writes them back through saveIntPref.
 */
package com.mitetec.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ipc.binder.RemoteProxy;

import camera.CameraUpdates;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.mitetec.altitude.R;
import com.mitetec.util.MapWrapperLayout;

import data.MapDatabase;

import events.CameraIdleHandler;

import app.altitude.AltitudeDismissAction;
import app.altitude.AltitudeViewHolder;
import app.altitude.DialogActionListener;
import handlers.DialogShowListener;
import app.altitude.LocationAsyncTask;

import lifecycle.CreatedDelegate;

import mapbinder.CameraIdleBinder;
import mapbinder.CameraMoveBinder;
import mapbinder.InfoWindowClickBinder;
import mapbinder.MapCallbackBinder;
import mapbinder.MapClickBinder;
import mapbinder.MapEventCallback;
import mapbinder.MapFragmentDelegate;
import mapbinder.MapFragmentHelper;
import mapbinder.MapReadyCallback;

import mapui.MapUiSettings;

import marker.MapMarker;

import parcel.ParcelHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class Altitude extends Fragment implements MapReadyCallback, MapEventCallback {

	/**
	 * Null until initMap stores it; the menu handlers and setupMap check it first, but showMarker
	 * uses it without a check.
	 */
	public GoogleMap googleMap;
    public String tipText = "";
	/**
	 * Name of the preferences file holding "zoom", "tip" and "cam_zoom"; it is opened with mode 0
	 * every time.
	 */
	public final String prefsName = "Rakim.Settings";
	public List items = null;
	
	/**
	 * Point that showMarker places the marker at and moves the camera to; both start at 0.
	 */
	public double latitude = 0, longitude = 0;
	public String keyName;

	public Dialog dialog = null;
    public String address = "";
    public String notes = "";

	/**
	 * setupMap shows the zoom controls only for 1 and hides them for any other value; the menu
	 * toggles between 1 and 0 and saves the result under "zoom".
	 */
	public int zoomEnabled = 1;
    /**
     * Stored codes 1 to 5. The menu writes 1 for normal, 2 hybrid, 3 satellite and 4 terrain.
     * setupMap turns each code into a different setMapType argument, so the two tables must
     * change together.
     */
    public int tipState = 1;
	/**
	 * showMarker overwrites this from "cam_zoom" before every camera move, so the initial 13
	 * matters only until then.
	 */
	public float cameraZoom = 13;
	public MapDatabase mapHelper;
	public FragmentActivity activity;	
	public ProgressDialog progressDialog;
	/**
	 * Static, so its contents are shared by every instance and outlive any one fragment.
	 */
	public static ArrayList savedLocations = new ArrayList();
	public double elevation;
		  
	public TextView titleView, snippetView;
	public Button shareButton, deleteButton;
	public ImageView balloonClose;
	/**
	 * The three listeners are told apart by the second constructor argument: 0 for close, 1 for
	 * share, 2 for delete.
	 */
	public AltitudeViewHolder deleteTouchListener, shareTouchListener, closeTouchListener;
	/**
	 * setupMap gives it the map and a pixel offset derived from 59 dp.
	 */
	public MapWrapperLayout mapWrapper;
	public ViewGroup balloonView;
	
	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only shown because onCreateView calls setHasOptionsMenu(true).
		inflater.inflate(R.menu.menu, menu);		
	}
		
	@Override
	public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_map, container, false);
		mapHelper = new MapDatabase(29, getActivity());			
		setHasOptionsMenu(true);
		activity = getActivity();
		    
		mapWrapper = rootView.findViewById(R.id.map_relative_layout);
        // Looked up in the child fragment manager, so the map fragment must be nested in
        // fragment_map; if it is absent, reading mapFragment.helper below throws
        // NullPointerException.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.haritafragment);
		// The registration below uses the map fragment's helper and delegate, and this guard fails
		// on any other thread before anything is registered or queued.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			throw new IllegalStateException("getMapAsync must be called on the main thread.");
		}
		// register this fragment for the map callback, or queue it until the map delegate exists
		MapFragmentHelper fragmentHelper = mapFragment.helper;
		CreatedDelegate createdDelegate = fragmentHelper.createdDelegate;
		if (createdDelegate != null) {
			MapFragmentDelegate fragmentDelegate = (MapFragmentDelegate) createdDelegate;
			try {
				RemoteProxy remote = fragmentDelegate.remote;
				MapCallbackBinder callback = new MapCallbackBinder(this, 1);
				Parcel parcel = remote.newRequestParcel();
				ParcelHelper.writeBinder(parcel, callback);
				remote.transactOneWay(parcel, 12);
			} catch (RemoteException e) {
				// RemoteException is checked, so it is wrapped in the unchecked
				// RuntimeRemoteException and escapes onCreateView.
				throw new RuntimeRemoteException(e);
			}
		} else {
			fragmentHelper.pendingCallbacks.add(this);
		}
		
		// Inflated with a null parent, so the balloon is not attached to any layout here; the
		// title, snippet and three controls are then found inside it.
		balloonView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.balloon_overlay, null);		
        titleView = balloonView.findViewById(R.id.balloon_item_title);
        snippetView = balloonView.findViewById(R.id.balloon_item_snippet);
        balloonClose = balloonView.findViewById(R.id.balloon_close);
        shareButton = balloonView.findViewById(R.id.btn_paylas);
        deleteButton = balloonView.findViewById(R.id.btn_sil);
		  
		 // the drawables are loaded but not applied to the views
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
		 closeTouchListener = new AltitudeViewHolder(balloonClose, 0);
		 balloonClose.setOnTouchListener(closeTouchListener);
		 
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
 		 shareTouchListener = new AltitudeViewHolder(shareButton, 1);
		 shareButton.setOnTouchListener(shareTouchListener);	 
		 
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
		 getResources().getDrawable(R.drawable.balloon_overlay_close);
		 deleteTouchListener = new AltitudeViewHolder(deleteButton, 2);
		 deleteButton.setOnTouchListener(deleteTouchListener);
		 
		return rootView;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		
		try {			
	        // If commit runs after the activity has saved its state, it throws
	        // IllegalStateException; the catch swallows that so view teardown still finishes.
	        SupportMapFragment f = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.haritafragment);
	        if(f != null) {
	        	FragmentManager manager = getParentFragmentManager();
	        	FragmentTransaction transaction = manager.beginTransaction();
	        	transaction.remove(f);
	        	transaction.commit();
            }
	        
		} catch (IllegalStateException ignored) {}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Each map-type item applies its type at once and saves the matching code; for example
		// sub_hybrid calls setMapType(4) and saves 2, which setupMap turns back into 4. With no
		// map yet, these items do nothing.
		int id = item.getItemId();
		switch(id){			
		case R.id.sub_normal:
			if (googleMap != null) {
				googleMap.setMapType(1);
				saveIntPref(1, "tip");
			}
			break;
		case R.id.sub_hybrid:
			if (googleMap != null) {
				googleMap.setMapType(4);
				saveIntPref(2, "tip");
			}
			break;
		case R.id.sub_satellite:
			if (googleMap != null) {
				googleMap.setMapType(2);
				saveIntPref(3, "tip");
			}
			break;
		case R.id.sub_terrain:
			if (googleMap != null) {
				googleMap.setMapType(3);
				saveIntPref(4, "tip");
			}
			break;
			
		// If zoomEnabled holds anything other than 1, the else branch shows the controls and
		// resets it to 1.
		case R.id.zoom:
			if (googleMap != null) {
				if (zoomEnabled == 1) {
					googleMap.getUiSettings().setZoomControlsEnabled(false);
					saveIntPref(0, "zoom");
					zoomEnabled = 0;
				} else {
					googleMap.getUiSettings().setZoomControlsEnabled(true);
					saveIntPref(1, "zoom");
					zoomEnabled = 1;
				}
			}
			break;
			
		// Unlike the other items this works without a map; OK and cancel both go to
		// DialogActionListener with this fragment, marked 0 and 1.
		case R.id.sil:	
				AlertDialog.Builder dialog = new AlertDialog.Builder(activity,R.style.MyDialogTheme1);
				dialog.setTitle(activity.getResources().getString(R.string.dikkat));
				dialog.setMessage(activity.getResources().getString(R.string.tumsil_mesaj));
				dialog.setPositiveButton(activity.getString(android.R.string.ok), new DialogActionListener(this,0));
				dialog.setNegativeButton(activity.getString(android.R.string.cancel), new DialogActionListener(this,1));
				AlertDialog alertDialog = dialog.create();
				alertDialog.setOnShowListener(new DialogShowListener(alertDialog,2));
				alertDialog.show();				
			break;
		
		}
		// Returns true for every id, handled or not, so the selection is never passed on.
		return true;
	}
		
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				
		// Only request 71, the one initMap makes, is handled; a denial or an empty grantResults
		// array leaves the map unconfigured.
		switch (requestCode) {
		case 71:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				// Permission is granted
				setupMap();
			}
			return;
		}
		
	}

    /**
     * Without location permission on API 21 and above it returns before touching mapWrapper; with
     * a null map it skips all configuration but still sets mapWrapper.map to null and sets the
     * offset.
     */
    public final void setupMap() {
        if(googleMap != null) {
            if (Build.VERSION.SDK_INT >= 21
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // direct binder calls to the map delegate
            try {
                // Each block opens a fresh request parcel, writes one argument and sends it
                // without waiting for a reply; a RemoteException stops the rest of setupMap.
                RemoteProxy mapDelegate = googleMap.delegate;
                Parcel parcel = mapDelegate.newRequestParcel();
                parcel.writeInt(1);
                mapDelegate.transactOneWay(parcel, 22);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // Unknown codes leave setMapType uncalled.
            if (tipState == 1)
                googleMap.setMapType(1);
            else if (tipState == 2)
                googleMap.setMapType(4);
            else if (tipState == 3)
                googleMap.setMapType(2);
            else if (tipState == 4)
                googleMap.setMapType(3);
            else if (tipState == 5)
                googleMap.setMapType(0);
            // Any value other than 1, such as the 0 the menu saves, hides the controls.
            if (zoomEnabled == 1)
                googleMap.getUiSettings().setZoomControlsEnabled(true);
            else
                googleMap.getUiSettings().setZoomControlsEnabled(false);
            MapUiSettings uiSettings = googleMap.getUiSettings();
            try {
                // Goes through the UI settings' own delegate, not the map delegate used by the
                // other calls.
                RemoteProxy uiDelegate = uiSettings.delegate;
                Parcel parcel = uiDelegate.newRequestParcel();
                parcel.writeInt(1);
                uiDelegate.transactOneWay(parcel, 3);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            try {
                RemoteProxy mapDelegate = googleMap.delegate;
                // The binder wraps this fragment, which receives camera-move events as a
                // MapEventCallback.
                CameraMoveBinder moveBinder = new CameraMoveBinder(this);
                Parcel parcel = mapDelegate.newRequestParcel();
                ParcelHelper.writeBinder(parcel, moveBinder);
                mapDelegate.transactOneWay(parcel, 32);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // The same instance gets info-window clicks and is set as the info-window adapter
            // below, so one object handles both.
            AltitudeDismissAction infoWindowAction = new AltitudeDismissAction(this);
            try {
                RemoteProxy mapDelegate = googleMap.delegate;
                InfoWindowClickBinder infoWindowBinder = new InfoWindowClickBinder(infoWindowAction);
                Parcel parcel = mapDelegate.newRequestParcel();
                ParcelHelper.writeBinder(parcel, infoWindowBinder);
                mapDelegate.transactOneWay(parcel, 33);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            googleMap.setInfoWindowAdapter(infoWindowAction);

            final LocationAsyncTask locationAsync = new LocationAsyncTask(this, 1);
            locationAsync.execute();

            CameraIdleHandler idleHandler = new CameraIdleHandler(this);
            try {
                RemoteProxy mapDelegate = googleMap.delegate;
                CameraIdleBinder idleBinder = new CameraIdleBinder(idleHandler);
                Parcel parcel = mapDelegate.newRequestParcel();
                ParcelHelper.writeBinder(parcel, idleBinder);
                mapDelegate.transactOneWay(parcel, 27);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // A separate instance handles plain map clicks.
            AltitudeDismissAction mapClickAction = new AltitudeDismissAction(this);
            try {
                RemoteProxy mapDelegate = googleMap.delegate;
                MapClickBinder clickBinder = new MapClickBinder(mapClickAction);
                Parcel parcel = mapDelegate.newRequestParcel();
                ParcelHelper.writeBinder(parcel, clickBinder);
                mapDelegate.transactOneWay(parcel, 29);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        mapWrapper.map = googleMap;
        // Converts 59 dp to pixels rounded to the nearest whole: at density 2.0, 59 * 2 + 0.5 =
        // 118.5, truncated to 118; at 1.5, 88.5 + 0.5 gives 89.
        mapWrapper.offsetPixels = (int) (59 * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

	/**
	 * Reads "zoom" and "tip" (both default 1) before the permission check, so setupMap uses them
	 * whether it runs now or after the grant. Only fine location counts here, while setupMap also
	 * goes ahead with coarse location alone.
	 */
	public final void initMap(GoogleMap map) {
		this.googleMap = map;
		
		zoomEnabled = getActivity().getSharedPreferences(prefsName, 0).getInt("zoom", 1);		
        tipState = getActivity().getSharedPreferences(prefsName, 0).getInt("tip", 1);

		// Check permission
		if (Build.VERSION.SDK_INT >= 21) {
			boolean granted = false;
			if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				granted = true;
			} else {
				requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 71);
			}

			if (!granted) {
				return;
			}
		}
		setupMap();
	}
		
	/**
	 * Builds the marker text from the current latitude, longitude and address. For example, 41.0
	 * and 29.0 give "<konum>:41.0 - 29.0". The camera then moves to that point at the saved
	 * "cam_zoom", default 13. Returns the new marker.
	 */
	public static MapMarker showMarker(Altitude scope, String elev)
	{
		// Stored in the fragment field as well as used for the camera move below.
		scope.cameraZoom = scope.getActivity().getSharedPreferences(scope.prefsName, 0).getFloat("cam_zoom", 13);
												
		final LatLng latLng = new LatLng(scope.latitude, scope.longitude);
		String p1 = scope.getResources().getString(R.string.konum) + ":" 
			 	  + String.valueOf(scope.latitude)
			 	  + " - " + String.valueOf(scope.longitude);				
		GoogleMap map = scope.googleMap;
		MarkerOptions options = new MarkerOptions();
		options.position = latLng;
		options.title = p1 + "\n" + scope.getResources().getString(R.string.adres) + ":" + scope.address;
		options.snippet = scope.getResources().getString(R.string.rakim) + ":" + elev;
        // addMarker is called with no null check, so showMarker may run only after initMap has
        // stored a map.
        MapMarker marker = map.addMarker(options);
        // Opens the marker's info window at once, so the title and snippet show without a tap.
        marker.showInfoWindow();
		
		scope.googleMap.moveCamera(CameraUpdates.forLatLngZoom(latLng, scope.cameraZoom));
		return marker;
	}
		
	/**
	 * Takes the value before the key, the reverse of putInt; commit writes synchronously, and its
	 * boolean result is ignored.
	 */
	public final void saveIntPref(int value, String str) {
		SharedPreferences.Editor editor = getActivity().getSharedPreferences(prefsName, 0).edit();
		editor.putInt(str, value);
		editor.commit();
	}
	
}
