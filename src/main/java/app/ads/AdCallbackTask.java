/*
 * Reports an ad event for an AdActivity from a background task. doInBackground passes "0" to
 * AdActivity.reportAdEvent when kind is 0 and "1" for any other kind. The pre-execute,
 * post-execute and cancel hooks do nothing. AdClickBridge starts it with kind 0 after a click, and
 * AdPlayerListener starts it with kind 1 when playback ends.
 */
package app.ads;

import com.meldador.ads.AdActivity;

import util.BackgroundTask;

public final class AdCallbackTask extends BackgroundTask {
    public final AdActivity activity;
    public final int kind;

    public AdCallbackTask(AdActivity adActivity, int kind) {
        super();
        this.kind = kind;
        this.activity = adActivity;
    }

    @Override
    public final void onPreExecute() {
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void doInBackground(Object object) {
        // The outer and inner switches test the same value, so the outer split adds nothing. Only
        // kind 0 versus non-zero decides the event string.
        int kind = this.kind;
        AdActivity adActivity = this.activity;
        switch (kind) {
            case 0: {
                switch (kind) {
                    case 0:
                        AdActivity.reportAdEvent(adActivity, "0");
                        break;
                    default:
                        AdActivity.reportAdEvent(adActivity, "1");
                        break;
                }
                return;
            }
            default: {
                switch (kind) {
                    case 0:
                        AdActivity.reportAdEvent(adActivity, "0");
                        break;
                    default:
                        AdActivity.reportAdEvent(adActivity, "1");
                        break;
                }
                return;
            }
        }
    }
}
