/*
 * Click handler for an AdActivity's views, with its action fixed by kind at construction. Kinds 0
 * through 5 close the ad through closeAd. Kinds 6, 7 and any other value open the click URL
 * through AdActivity.openClickUrl.
 */
package app.ads;

import android.view.View;

import com.meldador.ads.AdActivity;

public final class AdClickListener implements View.OnClickListener {
    public final int kind;
    public final AdActivity activity;

    public AdClickListener(AdActivity adActivity, int kind) {
        this.kind = kind;
        this.activity = adActivity;
    }

    public final void onClick(View view) {
        int kind = this.kind;
        AdActivity adActivity = this.activity;
        // For example, a listener built with kind 3 closes the ad. One built with kind 9 reaches
        // default and opens the click URL, just as 6 and 7 do.
        switch (kind) {
            case 0: {
                adActivity.closeAd();
                break;
            }
            case 1: {
                adActivity.closeAd();
                break;
            }
            case 2: {
                adActivity.closeAd();
                break;
            }
            case 3: {
                adActivity.closeAd();
                break;
            }
            case 4: {
                adActivity.closeAd();
                break;
            }
            case 5: {
                adActivity.closeAd();
                break;
            }
            case 6:
                AdActivity.openClickUrl(adActivity);
                break;
            case 7:
                AdActivity.openClickUrl(adActivity);
                break;
            default:
                AdActivity.openClickUrl(adActivity);
        }
    }
}
