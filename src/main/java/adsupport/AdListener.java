/*
 * Callbacks a banner uses to report loading. Both have default bodies that only write a debug log
 * under the tag "MeldaDor", so implementers override just what they need.
 */
package adsupport;

import android.util.Log;

import errors.ErrorCode;

/**
 * Told by Banner when its ad page has loaded and when loading fails; by default both are logged.
 */
public interface AdListener {
    default void onAdLoaded() {
        Log.d("MeldaDor", "onAdLoaded");
    }

    default void onAdError(ErrorCode errorCode) {
        Log.d("MeldaDor", "onAdError " + errorCode);
    }
}
