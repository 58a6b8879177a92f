/*
 * Robolectric tests of the banner against a local ad server. The cases are a served ad loading and
 * opening its click URL with a report, a banner built from a layout telling its listener, no ads
 * leaving the area empty, and no network hiding the ad areas.
 */
package com.meldador.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;
import adsupport.AdListener;
import errors.ErrorCode;
import settings.AdSettings;

/** The banner from the ad server, its click and report; no ads; no network. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        // The SDK takes its server address from the ads.server property, so each test points it at
        // the fresh local server.
        System.setProperty("ads.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Banner.listener is static, so it is cleared to keep one test's listener from hearing the
        // next test's banner.
        Banner.listener = null;
    }

    /** What the banner's listener hears, in turn: "loaded" or the error's code. */
    private static List<Object> listen() {
        // The list is filled by callbacks as they arrive and read by the test afterwards.
        List<Object> heard = new ArrayList<>();
        Banner.listener = new AdListener() {
            public void onAdLoaded() {
                heard.add("loaded");
            }

            public void onAdError(ErrorCode errorCode) {
                heard.add(errorCode);
            }
        };
        return heard;
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds. Each round also runs pending main-looper
        // work, since background results are posted there. The final check is returned so callers
        // can assert on it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    private Banner startBanner(MainActivity activity) {
        // Runs three seconds of scheduled main-looper work so the activity's banner is created,
        // then takes the first child of the reklam layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return (Banner) ((LinearLayout) activity.findViewById(R.id.reklam)).getChildAt(0);
    }

    @Test
    public void bannerShowsAndTapOpensAndReportsClick() throws Exception {
        // Queues one served ad. Its ad id, detail id and click path are checked in the report and
        // intent below.
        server.add("format=1&ad=7&detail=31&url=page/banner7&click=click/banner7");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = startBanner(activity);
        // adView gets a parent only once the banner has attached it.
        assertTrue(waitFor(() -> banner.adView.getParent() != null));
        assertEquals(server.url() + "/page/banner7", shadowOf(banner.adView).getLastLoadedUrl());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 20 ms apart form a tap.
        banner.adView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.adView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        // Advances the main looper by the double-tap timeout before the browser intent is
        // expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/click/banner7", browser.getDataString());
        assertTrue(waitFor(() -> !server.reports.isEmpty()));
        Map<String, String> report = server.reports.get(0);
        // Event "0" is what a click reports, with the detail and ad ids from the served ad.
        assertEquals("0", report.get("event"));
        assertEquals("31", report.get("detail"));
        assertEquals("7", report.get("ad"));
    }

    @Test
    public void bannerFromLayoutLoadsAndTellsItsListenerOnceItsPageHasLoaded() throws Exception {
        server.add("format=1&ad=7&detail=31&url=page/banner7&click=click/banner7");
        List<Object> heard = listen();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the two-argument constructor, as happens when a layout inflates it.
        Banner banner = new Banner(activity, Robolectric.buildAttributeSet().build()); // as a layout inflates it
        AdSettings settings = new AdSettings();
        settings.appId = activity.getPackageName();
        banner.loadBanner(settings);
        // Nothing may be heard synchronously, because loading completes on later looper turns.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waitFor(() -> banner.adView.getParent() != null));
        String page = shadowOf(banner.adView).getLastLoadedUrl();
        assertEquals(server.url() + "/page/banner7", page);
        // Robolectric's WebView does not run pages, so the page finish is delivered by calling the
        // client directly. Only then may "loaded" be heard.
        shadowOf(banner.adView).getWebViewClient().onPageFinished(banner.adView, page);
        assertEquals(List.of("loaded"), heard);
    }

    @Test
    public void noAdsShowsNothingAndIsLogged() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = startBanner(activity);
        // An empty server answer is only logged under the MeldaDor tag.
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("MeldaDor").stream().anyMatch(log -> log.msg.equals("No ads found."))));
        // A short pause and a looper run give any late posted work a chance to attach the view
        // before the test asserts that nothing did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(banner.adView.getParent());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void noNetworkHidesAdAreas_aBannerLoadedOfflineIsOnlyAnError() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes AdUtils.isOnline false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.reklam).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonLayout_tmp).getVisibility());
        // Offline, the banner area is hidden and no banner is added to it.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.reklam)).getChildCount());

        List<Object> heard = listen();
        new Banner(activity).loadBanner(new AdSettings());
        // Loading offline reports NO_FILL immediately and never reaches the server.
        assertEquals(List.of(ErrorCode.NO_FILL), heard);
    }
}
