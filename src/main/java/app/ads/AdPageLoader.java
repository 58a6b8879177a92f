/*
 * Holds the state of one interstitial page ad and serves it to AdTask and AdActivity. getWebView
 * creates the WebView on the context the first time it is asked for. The remaining methods either
 * open the shown ad's click URL or log lifecycle events under the tag "MeldaDor".
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import api.AdItem;

import com.meldador.ads.AdActivity;

import java.util.ArrayList;

/**
 * The page ad of an interstitial: AdTask kind 2 fills ads and url and loads the page into webView;
 * the last one made is instance. AdActivity makes one for itself to report its events.
 */
public final class AdPageLoader {
    public static AdPageLoader instance;
    /**
     * Static, so every loader and AdTask read one shared value.
     */
    public static byte testDeviceFlag = 0;
    /**
     * Sent as the first value of AdActivity's reports, where AdTask sends testDeviceFlag.
     */
    public static byte adType = 0;
    public final Context context;
    public ArrayList<AdItem> ads = new ArrayList<>();
    public String url = "";
    public WebView webView;

    public AdPageLoader(Context context) {
        this.context = context;
        instance = this;
    }

    public final WebView getWebView() {
        // Created on the first call and reused after that; InterstitialAds calls this before
        // starting AdTask, so the view exists when the page loads.
        if (webView == null) {
            webView = new WebView(context);
        }
        return webView;
    }

    /**
     * Opens the click URL of the ad shown in context (an AdActivity) for a click inside its page.
     */
    public final void load() {
        // context must be an AdActivity for this cast to succeed; on any other context it throws
        // ClassCastException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((AdActivity) context).clickUrl)));
    }

    public final void onAdClicked() {
        Log.d("MeldaDor", "interstitial clicked");
    }

    public final void dismiss() {
        Log.d("MeldaDor", "interstitial closed");
    }

    public final void onLoadFailed() {
        Log.d("MeldaDor", "interstitial not loaded: " + url);
    }

    public final void onUnsupportedAd() {
        // Reads ads.get(0), so the list must not be empty when this is called.
        Log.d("MeldaDor", "interstitial of type " + ads.get(0).type + " not shown");
    }
}
