/*
 * Copies detailSerial, adSerial and clickUrl from the activity once, in the constructor, so the
 * view report sends the values the activity had at that moment. Each new loader replaces instance.
 */
package app.ads;

import android.util.Log;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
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

    /**
     * Builds a new player and a new listener on every call; nothing here keeps or releases the
     * player.
     */
    public final SimpleExoPlayer get_simpleExoPlayer() {
        SimpleExoPlayer player = new SimpleExoPlayer(context);
        player.setMediaItem(MediaItem.fromUri(context.adUrl));
        player.addListener(new AdPlayerListener(context, 1));
        return player;
    }

    public final void start() {
        // Starts a new AdTask on every call, so calling start twice sends two reports.
        new AdTask(3, this).execute();
    }

    public final void stop() {
        Log.d("MeldaDor", "video stopped");
    }
}
