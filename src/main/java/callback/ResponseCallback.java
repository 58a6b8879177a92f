/*
 * Both callbacks are empty, so the report's answer changes nothing, and kind and activity are not
 * read in this class. Failures reach the caller only as exceptions from AdApiClient.
 */
package callback;

import com.meldador.ads.AdActivity;

import api.AdResponseListener;

/**
 * Listener of AdActivity's SetAds reports (kind 5); the answer needs no action.
 */
public final class ResponseCallback implements AdResponseListener {
    public final int kind;
    public final AdActivity activity;

    public ResponseCallback(int kind, AdActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onNoAds() {
    }

    @Override
    public final void onStart() {
    }
}
