/*
 * Handles WebView page events by kind, where target is whatever object that kind needs. The
 * AdResponseListener callbacks are empty for every kind. onPageFinished and onPageError act only
 * for kinds 7 and 8; any other kind falls through and does nothing.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import api.AdItem;
import api.AdResponseListener;

import com.meldador.ads.AdActivity;
import com.meldador.ads.Banner;

import interstitial.InterstitialAds;

/**
 * AdTask's listeners: 6 the answer to a banner click report (target the AdView; needs no action),
 * 7 the banner page's WebView (target the banner's AdTask), 8 the page ad's WebView (target the
 * AdPageLoader's AdTask): once the page has loaded, AdActivity opens with the loader's first ad.
 */
public final class AdTaskListener implements AdResponseListener {
    public final int kind;
    public final Object target;

    public AdTaskListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNoAds() {
    }

    @Override
    public final void onStart() {
    }

    public final void onPageFinished(String url) {
        switch (kind) {
            case 7:
                Log.d("MeldaDor", "banner shown " + url);
                // Banner.listener is a static field, read at the moment the page finishes.
                Banner.listener.onAdLoaded();
                return;
            case 8: {
                // target is an AdTask whose data holds the loader filled by the page-ad fetch; its
                // ads list must not be empty for get(0).
                AdPageLoader loader = (AdPageLoader) ((AdTask) target).data;
                AdItem ad = (AdItem) loader.ads.get(0);
                Intent intent = new Intent(loader.context, AdActivity.class);
                // The ad reaches AdActivity as intent extras: the video flag, the detail and ad
                // ids, the page URL, the more-title and the click URL.
                intent.putExtra("video", ad.video);
                intent.putExtra("reklam_detay_sirano", ad.detailId);
                intent.putExtra("reklam_sirano", ad.adId);
                intent.putExtra("reklam_url", ad.url);
                intent.putExtra("daha_fazla_baslik", ad.moreTitle);
                intent.putExtra("reklam_url_click", ad.clickUrl);
                // No ad over a host that was destroyed meanwhile.
                if (!InterstitialAds.paused) {
                    loader.context.startActivity(intent);
                }
                return;
            }
            default:
        }
    }

    public final void onPageError() {
        switch (kind) {
            case 7:
                // A banner page failure is reported under the same "NETWORK_ERROR" name that
                // AdApiClient uses for connection failures.
                Banner.logError("NETWORK_ERROR");
                return;
            case 8:
                ((AdPageLoader) ((AdTask) target).data).onLoadFailed();
                return;
            default:
        }
    }
}
