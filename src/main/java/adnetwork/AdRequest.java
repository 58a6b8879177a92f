/*
 * Builds one AdApiClient and forwards every send to its request with the method, kind, ten values
 * and listener unchanged. The list of ads that request returns is dropped, so callers learn the
 * outcome only through the listener or a thrown exception.
 */
package adnetwork;

import android.content.Context;

import api.AdApiClient;
import api.AdResponseListener;

/**
 * Sends an AdActivity report to the ad server, as AdApiClient.request does.
 */
public final class AdRequest {
    public final AdApiClient client;

    public AdRequest(Context context) {
        client = new AdApiClient(context);
    }

    public void send(Context context, String method, int kind, String v0, String v1, String v2, String v3, String v4,
                     String v5, String v6, String v7, String v8, String v9, AdResponseListener listener) throws Exception {
        client.request(context, method, kind, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9, listener);
    }
}
