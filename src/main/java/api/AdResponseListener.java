/*
 * The two callbacks through which AdApiClient.request reports its outcome; at most one is called
 * per request, and neither when request throws.
 */
package api;

/**
 * Told what the ad server answered: onStart when the answer holds ads (or a report was taken),
 * onNoAds when it holds none.
 */
public interface AdResponseListener {
    void onNoAds();

    void onStart();
}
