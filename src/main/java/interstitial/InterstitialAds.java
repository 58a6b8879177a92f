/*
 * Starts one interstitial fetch per show call for the stored host activity; no ad is kept between
 * calls.
 */
package interstitial;

import android.app.Activity;

import app.ads.AdPageLoader;
import app.ads.AdTask;

/**
 * The interstitial of a host activity: show() asks the ad server for a page ad (AdTask kind 2);
 * once the ad's page has loaded, AdActivity shows it over the host.
 */
public final class InterstitialAds {
    /**
     * Set when a host activity is destroyed; show() clears it for its new host.
     */
    public static boolean paused = false;
    public final Activity activity;

    public InterstitialAds(Activity activity) {
        this.activity = activity;
    }

    public final void show() {
        // Cleared first, so a flag left when an earlier host was destroyed does not block this
        // host's ad.
        paused = false;
        AdPageLoader loader = new AdPageLoader(activity);
        // Creates the loader's WebView before the fetch starts.
        loader.getWebView();
        new AdTask(loader).execute();
    }
}
