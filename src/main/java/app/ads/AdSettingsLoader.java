package app.ads;

import android.util.Log;

import c2.j1_2;
import c2.u2_2;

import com.meldador.ads.AdActivity;

/**
 * The video of a video ad: get_simpleExoPlayer() makes the player for AdActivity's ad URL, and its
 * listener (AdPlayerListener kind 1) calls start() once the video is ready, which reports the view
 * (SetAds "2", AdTask kind 3) with the ad's ids and click URL.
 */
public final class AdSettingsLoader {
    public static AdSettingsLoader instance;
    public final AdActivity context;
    public final long detailId;
    public final long adId;
    public final String clickUrl;

    public AdSettingsLoader(AdActivity activity) {
        this.context = activity;
        this.detailId = activity.detailSerial;
        this.adId = activity.adSerial;
        this.clickUrl = activity.clickUrl;
        instance = this;
    }

    public final u2_2 get_simpleExoPlayer() {
        u2_2 player = new u2_2(context);
        player.setMediaItem(j1_2.fromUri(context.adUrl));
        player.o(new AdPlayerListener(context, 1));
        return player;
    }

    public final void start() {
        new AdTask(3, this).execute();
    }

    public final void stop() {
        Log.d("MeldaDor", "video stopped");
    }
}
