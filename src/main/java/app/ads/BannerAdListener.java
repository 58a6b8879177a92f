/*
 * Receives the response to a banner's GetAds request, built by AdTask kind 1. An empty result is
 * logged through Banner.logError as "No ads found.", and the start notification does nothing.
 */
package app.ads;

import api.AdResponseListener;

import com.meldador.ads.Banner;

public final class BannerAdListener implements BannerAdCallback, AdResponseListener {
    public final Banner banner;

    public BannerAdListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onNoAds() {
        Banner.logError("No ads found.");
    }

    @Override
    public final void onStart() {
    }
}
