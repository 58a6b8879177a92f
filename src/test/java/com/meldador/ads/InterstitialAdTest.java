/*
 * Robolectric tests of the interstitial ad. They cover a page ad opened on every second launch
 * with its close, back and click, an unreachable page that opens nothing, and a video ad whose
 * play, end and click are each reported.
 */
package com.meldador.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.ads.AdClickBridge;
import app.ads.AdPageLoader;

import com.mitetec.activty.MainActivity;
import com.mitetec.altitude.R;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/** The interstitial on every second networked launch, page or video, its close, click and reports. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = AdServer.start();
        System.setProperty("ads.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** One launch of the app and the AdActivity it opens, if any; the page ad's WebView reports its page, as the engine would. */
    private Intent launch() throws Exception {
        // AdPageLoader.instance is static, so it is cleared before each launch to tell whether
        // this launch created a loader.
        AdPageLoader.instance = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdPageLoader loader = AdPageLoader.instance;
        if (loader != null) {
            WebView page = loader.webView;
            // The loader loads its page asynchronously, so the test waits for a URL before
            // simulating the engine.
            assertTrue(BannerAdTest.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
            load(page, shadowOf(page).getLastLoadedUrl());
        }
        Intent started, ad = null;
        // All started intents are drained and the last one naming AdActivity is kept, so other
        // started activities are skipped.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            ad = started.getComponent() != null && started.getComponent().getClassName().equals(AdActivity.class.getName()) ? started : ad;
        }
        return ad;
    }

    /** As the engine does: a main frame it cannot connect to gets an error, then every load its page-finished call. */
    private static void load(WebView page, String url) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        try {
            ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (IOException e) {
            // The proxy answers true to isForMainFrame and null to everything else. That is enough
            // because AdWebViewClient asks only isForMainFrame.
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                    new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? Boolean.TRUE : null);
            client.onReceivedError(page, request, new WebResourceError() {
                public int getErrorCode() {
                    return WebViewClient.ERROR_CONNECT;
                }

                public CharSequence getDescription() {
                    return "net::ERR_CONNECTION_REFUSED";
                }
            });
        }
        // Called after an error too, as the engine does, so AdWebViewClient's failed flag must
        // suppress it.
        client.onPageFinished(page, url);
    }

    private boolean reported(String event) throws InterruptedException {
        // Detail 41 and ad 8 match the served ad, so only this ad's reports count.
        return BannerAdTest.waitFor(() -> server.reports.stream().anyMatch(r -> r.get("event").equals(event)
                && r.get("detail").equals("41") && r.get("ad").equals("8")));
    }

    private void assertOpens(String url) {
        // The browser intent is started from the application context, so the application's shadow
        // is queried.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + url, browser.getDataString());
    }

    @Test
    public void pageAdOnSecondLaunchClosesAndReportsItsClick() throws Exception {
        server.add("format=2&ad=8&detail=41&type=0&video=0&url=page/ad8&click=click/ad8");
        // Launches 1 and 3 open nothing and launch 2 opens the ad, which gives the
        // every-second-launch rule.
        assertNull(launch());
        Intent intent = launch();
        assertNull(launch());
        // The default of 9 tells a missing extra apart from 0.
        assertEquals(0, intent.getByteExtra("video", (byte) 9));
        assertEquals(41, intent.getLongExtra("reklam_detay_sirano", 0));
        assertEquals(8, intent.getLongExtra("reklam_sirano", 0));
        assertEquals(server.url() + "/click/ad8", intent.getStringExtra("reklam_url_click"));

        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        assertEquals(server.url() + "/page/ad8", shadowOf(ad.webView).getLastLoadedUrl());
        ad.closeButton.performClick();
        assertTrue(ad.isFinishing());
        ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ad.onBackPressed();
        assertTrue(ad.isFinishing());

        ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ((AdClickBridge) shadowOf(ad.webView).getJavascriptInterface("ok")).performClick("1");
        assertOpens("/click/ad8");
        assertTrue(reported("0"));
    }

    @Test
    public void unreachablePageAdOpensNothing() throws Exception {
        // Binding to port 0 and closing the socket gives a local port where connections are
        // refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        server.add("format=2&ad=8&detail=41&type=0&video=0&url=http://127.0.0.1:" + closed.getLocalPort() + "/ad8&click=click/ad8");
        launch();
        assertNull(launch());
        // The loader is still created. It is the refused page that keeps the ad from opening.
        assertNotNull(AdPageLoader.instance);
    }

    @Test
    public void videoAdPlaysToItsEndScreenWhoseTitleOpensTheClick() throws Exception {
        server.add("format=2&ad=8&detail=41&type=0&video=1&url=video/ad8.mp4&click=click/ad8&more=Daha fazla");
        launch();
        Intent intent = launch();
        assertEquals(1, intent.getByteExtra("video", (byte) 9));

        AdActivity ad = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        // 3 is ExoPlayer's STATE_READY, so the video is prepared as soon as the activity is set
        // up.
        assertEquals(3, ad.player.getPlaybackState());
        // Event "2" is reported when the video starts, before any click.
        assertTrue(reported("2"));
        assertEquals(View.GONE, ad.layoutMore.getVisibility());
        // Ending the stream must show the more layout and report event "1".
        ad.player.endOfStream();
        assertEquals(View.VISIBLE, ad.layoutMore.getVisibility());
        assertTrue(reported("1"));
        TextView more = ad.findViewById(R.id.txt_more);
        assertEquals("Daha fazla", more.getText().toString());
        // The end screen's title opens the click URL and reports event "0".
        more.performClick();
        assertOpens("/click/ad8");
        assertTrue(reported("0"));
    }
}
