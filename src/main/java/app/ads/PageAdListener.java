/*
 * Both callbacks are empty, and the stored loader is not read in this class.
 */
package app.ads;

import api.AdResponseListener;

/**
 * Listener of the page-ad fetch (AdTask kind 2). An answer without ads leaves the list empty,
 * which AdTask.applyResult reports through onLoadFailed, so nothing is done here.
 */
public final class PageAdListener implements AdResponseListener {
    public final AdPageLoader loader;

    public PageAdListener(AdPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onNoAds() {
    }

    @Override
    public final void onStart() {
    }
}
