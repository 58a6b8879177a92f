/*
 * Attaches a banner to an ad layout. The constructor only stores the activity in a static field,
 * which load then uses for the Banner and for the package name passed as appId. A later AdLoader
 * replaces that activity for every following load.
 */
package banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.meldador.ads.Banner;

import settings.AdSettings;

/**
 * Loads a banner into an activity's ad area: the activity is given first, then load(layout).
 */
public final class AdLoader {
    public static Activity activity;

    public AdLoader(Activity activity) {
        AdLoader.activity = activity;
    }

    public static void load(LinearLayout adLayout) {
        Banner banner = new Banner(activity);
        // The banner is added to the layout before loading begins.
        adLayout.addView(banner);
        AdSettings adSettings = new AdSettings();
        adSettings.appId = activity.getPackageName();
        banner.loadBanner(adSettings);
    }
}
