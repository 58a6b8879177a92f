/*
 * Shows a full-screen interstitial ad, either an HTML page in a WebView or a video in ExoPlayer,
 * chosen by the "video" extra that onCreate reads. The intent extras fill the serial, URL and
 * title fields, and the static helpers openClickUrl and reportAdEvent later read them to open the
 * click target and send an event request. In video mode the lifecycle callbacks pause, resume and
 * release the one player field. applyOrientation swaps the portrait and landscape overlay views,
 * both at creation and on configuration change. closeAd dismisses the shared AdPageLoader instance
 * before finishing, and back presses go through it too.
 */
package com.meldador.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import callback.ResponseCallback;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Util;

import com.mitetec.altitude.R;

import app.ads.AdPlayerListener;
import app.ads.PlayerWrapper;
import app.ads.AdCallbackTask;
import app.ads.AdPageLoader;
import app.ads.AdSettingsLoader;
import app.ads.AdClickBridge;
import app.ads.AdClickListener;
import app.ads.MuteToggleListener;

import util.AdUtils;

import adnetwork.AdRequest;

public class AdActivity extends AppCompatActivity {
	public static final int DEFAULT_MODE = 0;
	/**
	 * A value of 0 selects the HTML layout in onCreate and any other value selects the video
	 * layout, but the lifecycle and orientation handlers act only when the value is exactly 1.
	 */
	public byte videoMode = 0;
	public long detailSerial = 0L;
	public long adSerial = 0L;
	public String adUrl = "";
	public String moreTitle = "";
	public String clickUrl = "";
	public SimpleExoPlayer player;
	public WebView webView;
	public LinearLayout webViewContainer;
	public AppCompatButton closeButton;
	/**
	 * Set to this in onCreate. The static helpers use it as their Context, so before onCreate it
	 * is null and their calls throw.
	 */
	public AdActivity activity;
	public StyledPlayerView playerView;
	public int playbackState = 0;
	public boolean muted = false;
	public RelativeLayout imgHorizontal;
	public FrameLayout btnBackgroundVertical;
	public FrameLayout btnBackgroundHorizontal;
	public FrameLayout moreVertical;
	public FrameLayout moreHorizontal;
	public LinearLayout layoutMore;
	/**
	 * While true, applyOrientation leaves the two "more" frames as they are, so a rotation does
	 * not bring them back. onCreate resets it to false.
	 */
	public boolean moreShown = false;
	public AppCompatButton closeButtonVertical;
	public AppCompatButton closeButtonHorizontal;
	public int orientation;

	@Override
	public final void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// MultiDex needs the base context to be attached before it can install its dex files, so
		// this call comes after super.
		MultiDex.install(this);
	}

	/**
	 * Does nothing unless clickUrl holds some non-whitespace text and the device is online, so a
	 * value of "   " trims to length 0 and is ignored. The click notice and the callback task are
	 * best-effort: their exceptions are swallowed, so the browser intent still starts.
	 */
	public static void openClickUrl(final AdActivity adActivity) {
		if (adActivity.clickUrl.trim().length() > 0 && AdUtils.isOnline(adActivity.activity)) {
			try {
				new AdPageLoader(adActivity.activity);
				try {
					AdPageLoader.instance.onAdClicked();
				} catch (Exception e) {
				}
				new AdCallbackTask(adActivity, 0).execute();
			} catch (Exception e) {
			}
			Uri webpage = Uri.parse(adActivity.clickUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
			adActivity.startActivity(intent);
		}
	}

	/**
	 * Builds a "SetAds" request carrying the ad type, the event, both serials as decimal strings
	 * (a detailSerial of 42 is sent as "42"), the client id, device info and package name. The
	 * reply goes to a ResponseCallback with code 5 that is bound to this activity. Any exception
	 * is swallowed, so reporting never interrupts the ad.
	 */
	public static void reportAdEvent(AdActivity adActivity, String event) {
		try {
			String clientId = AdUtils.getClientId(adActivity.activity);
			new AdRequest(adActivity.activity)
					.send(adActivity.activity, "SetAds", 2, String.valueOf(AdPageLoader.adType), event,
							String.valueOf(adActivity.detailSerial), String.valueOf(adActivity.adSerial), clientId,
							"1.0.0", AdUtils.getDeviceInfo(adActivity.activity),
							adActivity.activity.getApplicationContext().getPackageName(), "", "",
							new ResponseCallback(5, adActivity));
		} catch (Exception e) {
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Besides finishing, leaving by back press also dismisses the loader instance through
		// closeAd.
		closeAd();
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		// Only the video layout has the orientation-specific views. An orientation that is neither
		// landscape nor portrait changes nothing.
		if (videoMode == 1) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				applyOrientation(Configuration.ORIENTATION_PORTRAIT);
			}
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT < 21) {
			// enables vector drawables from resources on old platforms
			AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		}
		try {
			// Must run before setContentView. It is wrapped because the platform throws if content
			// was already added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
		}
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
		}
		activity = this;
		// With no extras the defaults stay: videoMode 0 selects the HTML layout and the strings
		// stay empty. A missing "video" key reads as 0.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			videoMode = extras.getByte("video");
			detailSerial = extras.getLong("reklam_detay_sirano");
			adSerial = extras.getLong("reklam_sirano");
			adUrl = extras.getString("reklam_url");
			moreTitle = extras.getString("daha_fazla_baslik");
			clickUrl = extras.getString("reklam_url_click");
		}
		if (videoMode == 0) {
			setContentView(R.layout.interstitial_html_layout);
			try {
				webViewContainer = findViewById(R.id.webViewContainer);
				webViewContainer.removeAllViews();
				webView = new AdPageLoader(this).getWebView();
				webView = new WebView(this);
				// The WebView fills its container. JavaScript is enabled so the page can call the
				// bridge that is registered under the name "ok".
				webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(adUrl);
				webView.addJavascriptInterface(new AdClickBridge(this), "ok");
				webViewContainer.addView(webView);
				// Needs webViewContainer to be assigned already. Any failure in this block aborts
				// the remaining setup silently and leaves the screen partly built.
				addCloseButton();
			} catch (Exception e) {
			}
		} else {
			setContentView(R.layout.interstitial_video_layout);
			try {
				moreShown = false;
				moreVertical = findViewById(R.id.fra_more_dikey);
				moreHorizontal = findViewById(R.id.fra_more_yatay);
				imgHorizontal = findViewById(R.id.fra_img_yatay);
				btnBackgroundVertical = findViewById(R.id.btnBackground_dikey);
				btnBackgroundHorizontal = findViewById(R.id.btnBackground_yatay);
				// Each clickable view gets its own AdClickListener code, from 2 to 8.
				// AdClickListener decides what each code does.
				btnBackgroundHorizontal.setOnClickListener(new AdClickListener(this, 2));
				closeButtonHorizontal = findViewById(R.id.close_button_yatay);
				closeButtonHorizontal.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.close_button));
				closeButtonHorizontal.setOnClickListener(new AdClickListener(this, 3));
				btnBackgroundVertical.setOnClickListener(new AdClickListener(this, 4));
				closeButtonVertical = findViewById(R.id.close_button_dikey);
				closeButtonVertical.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.close_button));
				closeButtonVertical.setOnClickListener(new AdClickListener(this, 5));
				playerView = findViewById(R.id.player_view);
				layoutMore = findViewById(R.id.layout_more);
				TextView txt_more = findViewById(R.id.txt_more);
				txt_more.setText(moreTitle);
				txt_more.setOnClickListener(new AdClickListener(this, 6));
				TextView txt_more_yatay = findViewById(R.id.txt_more_yatay);
				txt_more_yatay.setText(moreTitle);
				txt_more_yatay.setOnClickListener(new AdClickListener(this, 7));
				TextView txt_more_dikey = findViewById(R.id.txt_more_dikey);
				txt_more_dikey.setText(moreTitle);
				txt_more_dikey.setOnClickListener(new AdClickListener(this, 8));
				// The starting orientation is read once. In portrait the vertical frames are
				// shown, and in any other orientation the horizontal ones are.
				orientation = getResources().getConfiguration().orientation;
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					applyOrientation(Configuration.ORIENTATION_PORTRAIT);
					moreVertical.setVisibility(View.VISIBLE);
					moreHorizontal.setVisibility(View.GONE);
					btnBackgroundVertical.setVisibility(View.VISIBLE);
				} else {
					applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
					moreVertical.setVisibility(View.GONE);
					moreHorizontal.setVisibility(View.VISIBLE);
				}
				muted = false;
				ImageView btnMute = findViewById(R.id.btnMute);
				// MuteToggleListener gets both the activity, whose muted flag has just been set to
				// false, and the button it is attached to.
				btnMute.setOnClickListener(new MuteToggleListener(this, btnMute));
				player = new AdSettingsLoader(this).get_simpleExoPlayer();
				playerView.setPlayer(player);
				playerView.setKeepScreenOn(true);
				// Setting play-when-ready before prepare makes playback start as soon as the media
				// is buffered.
				player.setPlayWhenReady(true);
				player.prepare();
				playbackState = 0;
				PlayerWrapper playerWrapper = new PlayerWrapper(player);
				// The view is rebound to a PlayerWrapper around the same player, which replaces
				// the direct binding made above. The listener with code 0 is attached to the
				// underlying player.
				playerView.setPlayer(playerWrapper);
				player.addListener(new AdPlayerListener(this, 0));
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (videoMode == 1) {
			try {
				if (player != null) {
					player.release();
					// Cleared after release, so the activity never keeps a reference to a released
					// player.
					player = null;
				}
			} catch (Exception exception) {
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (videoMode == 1) {
			try {
				// This only stops playback and keeps the position. onRestart, which runs when the
				// activity comes back from stopped, starts it again.
				player.setPlayWhenReady(false);
				player.getPlaybackState();
			} catch (Exception exception) {
			}
		}
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		if (videoMode == 1) {
			try {
				player.setPlayWhenReady(true);
				player.getPlaybackState();
			} catch (Exception exception) {
			}
		}
	}

	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (videoMode == 1) {
			// Immersive mode is applied only when focus is gained on SDK levels above 19. It runs
			// on every regain because the system bars can reappear while focus is elsewhere.
			if (Build.VERSION.SDK_INT > 19 && hasFocus) {
				try {
					if (Util.SDK_INT >= 19)
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
					else
						getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * The dismiss errors are swallowed, so finish always runs.
	 */
	public final void closeAd() {
		new AdPageLoader(this);
		try {
			AdPageLoader.instance.dismiss();
		} catch (Exception e) {
		}
		finish();
	}

	/**
	 * Used only by the HTML layout. The R.id.btnBackground frame gets listener code 0 and the
	 * centred button added inside it gets code 1.
	 */
	public final void addCloseButton() {
		FrameLayout animatedClose = (FrameLayout) findViewById(R.id.btnBackground);
		animatedClose.setOnClickListener(new AdClickListener(this, 0));
		closeButton = new AppCompatButton(this, null);
		closeButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.close_button));
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		closeButton.setLayoutParams(lp);
		closeButton.setOnClickListener(new AdClickListener(this, 1));
		webViewContainer.bringChildToFront(animatedClose);
		animatedClose.addView(closeButton);
	}

	/**
	 * Portrait shows the vertical close background and fits the video inside the view. Landscape
	 * shows the horizontal image and background and uses FILL, which stretches the video to the
	 * view's bounds. In HTML mode these fields are null, and the resulting exception is swallowed.
	 */
	public final void applyOrientation(int orientation) {
		try {
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				btnBackgroundVertical.setVisibility(View.VISIBLE);
				if (!moreShown) {
					moreVertical.setVisibility(View.VISIBLE);
					moreHorizontal.setVisibility(View.GONE);
				}
				imgHorizontal.setVisibility(View.GONE);
				btnBackgroundHorizontal.setVisibility(View.GONE);
				playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
			} else {
				btnBackgroundVertical.setVisibility(View.GONE);
				if (!moreShown) {
					moreVertical.setVisibility(View.GONE);
					moreHorizontal.setVisibility(View.VISIBLE);
				}
				imgHorizontal.setVisibility(View.VISIBLE);
				btnBackgroundHorizontal.setVisibility(View.VISIBLE);
				playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
			}
		} catch (Exception e) {
		}
	}

}
