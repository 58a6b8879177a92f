/*
 * Turns a confirmed single tap on an AdView into an ad click. It opens the activity's stored
 * banner click URL with ACTION_VIEW and copies two stored ids into the view. It then starts a
 * kind-0 AdTask, which sends those ids in a SetAds request. Double taps are consumed without any
 * action.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meldador.ads.AdView;
import com.meldador.ads.Banner;

import util.AdUtils;

public final class AdGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AdView view;

    public AdGestureListener(AdView adView) {
        super();
        this.view = adView;
    }

    public final boolean onDoubleTap(MotionEvent e) {
        return true;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        AdView adView = this.view;
        boolean available = AdUtils.isAvailable(adView.context);
        if (available) {
            Context context = adView.context;
            if (AdUtils.isAvailable(context)) {
                String name = context.getClass().getName();
                // Preference keys end with the context's class name, so each activity keeps its
                // own click URL. A missing or blank value means no browser is opened.
                if (context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("set_banner_url_click".concat(name), "").trim().length() > 0) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("set_banner_url_click".concat(context.getClass().getName()), "").trim())));
                }
                // Banner is constructed and dropped. The getClass call on Banner.listener does
                // nothing except throw when listener is null, and that exception is swallowed.
                new Banner(context);
                try {
                    Banner.listener.getClass();
                } catch (Exception ignored) {
                }
                // Missing keys give 0. AdTask kind 0 sends these two fields as the sixth and
                // seventh request arguments.
                adView.touchDownTime = context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getLong("banner_reklam_detay_sira_no".concat(context.getClass().getName()), 0L);
                adView.touchUpTime = context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getLong("ban".concat(context.getClass().getName()), 0L);
                AdTask adTask = new AdTask(0, adView);
                adTask.execute();
            }
        }
        // Returning true marks the tap as handled, whether or not the context was available.
        return true;
    }
}
