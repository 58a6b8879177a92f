package app.ads;

import adsupport.AdListener;

/**
 * The banner's own listener type: an AdListener that logs loads and errors.
 */
public interface BannerAdCallback extends AdListener {
}
