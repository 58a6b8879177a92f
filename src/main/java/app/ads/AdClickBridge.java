/*
 * Exposes performClick to JavaScript in a WebView page. When the activity's context passes
 * AdUtils.isAvailable, it loads an AdPageLoader and then starts a kind-0 AdCallbackTask to report
 * the click.
 */
package app.ads;

import android.webkit.JavascriptInterface;

import com.meldador.ads.AdActivity;

import util.AdUtils;

public final class AdClickBridge {
    public final AdActivity activity;

    public AdClickBridge(AdActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void performClick(String device) {
        boolean available = AdUtils.isAvailable(activity.activity);
        if (available) {
            try {
                // The new loader is not kept in a local; the next line reaches it through
                // AdPageLoader.instance.
                new AdPageLoader(activity.activity);
                // A failed load is swallowed here, so the click is still reported by the task
                // below.
                try {
                    AdPageLoader.instance.load();
                } catch (Exception ignored) {
                }
                AdCallbackTask adClickTask = new AdCallbackTask(activity, 0);
                adClickTask.execute();
            } catch (Exception ignored) {
            }
        }
    }
}
