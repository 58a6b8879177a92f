/*
 * A LinearLayout that loads a banner ad. loadBanner installs a listener, marks whether this device
 * is a listed test device, and stores the app id in shared preferences. When the device is online
 * and the stored id is non-empty, it creates an AdView and posts a BannerStarter that runs three
 * seconds later. Errors reach the static listener that all Banner instances share, either as
 * direct codes or through logError, which maps exception messages to ErrorCode values.
 */
package com.meldador.ads;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.ads.AdTask;
import app.ads.BannerAdListener;
import adsupport.AdListener;

import location.LocationTracker;

import util.AdUtils;

import errors.ErrorCode;

import settings.AdSettings;

import banner.BannerStarter;

public class Banner extends LinearLayout {
	/**
	 * Static, so every Banner shares one listener and the last one set wins.
	 */
	public static AdListener listener = null;
	public static byte testDeviceFlag = 0;
	public final ArrayList<String> testDevices = new ArrayList<>();
	public final BannerAdListener defaultListener = new BannerAdListener(this);
	public AdTask adSettings;
	public AdView adView;
	public String testDeviceId = "";
	public Context context;

	public Banner(Context context) {
		super(context, null);
		this.context = context;
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Matching is exact and case-sensitive, so "RESPONSE_ERROR" maps to that code and
	 * "response_error" maps to NO_FILL. If no listener is set, the call throws and nothing is
	 * reported.
	 */
	public static void logError(String error) {
		try {
			// A message that names no code, such as "No ads found.", or none is told as NO_FILL.
			ErrorCode errorCode = ErrorCode.NO_FILL;
			for (ErrorCode code : ErrorCode.values())
				if (code.name().equals(error))
					errorCode = code;
			listener.onAdError(errorCode);
		} catch (Exception e) {
		}
	}

	public final void loadBanner(AdSettings adSettings) {
		Context context = this.context;
		try {
			if (listener != null)
				setBannerAdListener(listener);
			else if (listener == null)
				setBannerAdListener(defaultListener);
		} catch (Exception e) {
		}
		try {
			// Reset before matching so that a match from an earlier load does not carry over. If
			// reading the device id fails, the error is reported and loading stops.
			testDeviceFlag = 0;
			testDeviceId = AdUtils.getTestDeviceId(context);
			if (testDeviceId.trim().length() > 0)
				Log.d("MeldaDor", "addTestDevice (" + testDeviceId + ")");
		} catch (Exception e) {
			logError(e.getMessage());
			return;
		}
		ArrayList<String> testDevices = this.testDevices;
		try {
			testDevices.clear();
			testDevices.addAll(adSettings.testDevices);
			String testDeviceId;
			// The first exact match sets the flag to 1. For example, an id of "abc" with the list
			// ["x", "abc"] matches at index 1.
			for (int i = 0; i < testDevices.size(); i++) {
				testDeviceId = testDevices.get(i);
				if (this.testDeviceId.equals(testDeviceId)) {
					testDeviceFlag = 1;
					break;
				}
			}
			try {
				String appId = adSettings.appId;
				// The id is written here and read back below. apply writes to disk later but
				// updates the in-memory copy at once, so the read below sees the new value.
				SharedPreferences.Editor prefsEditor = context.getSharedPreferences("com.mobilerek.ads.Settings", Context.MODE_PRIVATE).edit();
				prefsEditor.putString("banner_app_id", appId);
				prefsEditor.apply();
			} catch (Exception e) {
			}
			if (AdUtils.isOnline(context)) {
				SharedPreferences prefs = context.getSharedPreferences("com.mobilerek.ads.Settings", Context.MODE_PRIVATE);
				String banner_app_id = prefs.getString("banner_app_id", "");
				if (banner_app_id.length() > 0) {
					// Both serials are reset to "0" before a new banner is requested.
					AdUtils.setAdSerial(context, "0");
					AdUtils.setDetailSerial(context, "0");
					// Location tracking starts only when fine location permission is already
					// granted.
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						new LocationTracker(context);
					adView = new AdView(context, null);
					adView.setBackgroundColor(Color.TRANSPARENT);
					adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
					Handler handler = new Handler();
					// new Handler() binds to the calling thread's Looper, so loadBanner must run
					// on a thread that has one, normally the main thread.
					handler.postDelayed(new BannerStarter(this), 3000);
				} else
					listener.onAdError(ErrorCode.RESPONSE_ERROR);
			} else
				listener.onAdError(ErrorCode.NO_FILL);
		} catch (Exception e) {
			logError(e.getMessage());
		}
	}

	/**
	 * A null argument keeps the current listener, or installs the default listener when none is
	 * set.
	 */
	public void setBannerAdListener(AdListener bannerAdListener) {
		try {
			if (bannerAdListener != null)
				listener = bannerAdListener;
			else if (listener == null)
				listener = defaultListener;
		} catch (Exception e) {
		}
	}

	public void setListener(AdListener listener) {
		if (listener != null) {
			this.listener = listener;
		} else if (this.listener == null) {
			this.listener = defaultListener;
		}
	}
}
