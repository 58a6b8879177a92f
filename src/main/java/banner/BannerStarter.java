/*
 * Runnable that starts one new AdTask for its banner on every run, so running it again starts
 * another fetch.
 */
package banner;

import com.meldador.ads.Banner;

import app.ads.AdTask;

/**
 * Posted by Banner.loadBanner: starts the banner's ad fetch.
 */
public final class BannerStarter implements Runnable {
    public final Banner banner;

    public BannerStarter(Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        new AdTask(banner).execute();
    }
}
