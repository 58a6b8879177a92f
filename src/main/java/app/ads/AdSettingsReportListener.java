/*
 * Both callbacks are empty, so a SetAds report's outcome, onNoAds included, changes no state.
 */
package app.ads;

import api.AdResponseListener;

/**
 * Listener of AdSettingsLoader's SetAds report (AdTask kind 3); the answer needs no action.
 */
public final class AdSettingsReportListener implements AdResponseListener {
    @Override
    public final void onNoAds() {
    }

    @Override
    public final void onStart() {
    }
}
