/*
 * Single static hook that installs MultiDex for the application.
 */
package startup;

import android.app.Application;

import androidx.multidex.MultiDex;

/**
 * The ad SDK's start, from AdsApplication.attachBaseContext: installs the secondary dex files.
 */
public final class AdsInitializer {
    public static void init(Application application) {
        MultiDex.install(application);
    }
}
