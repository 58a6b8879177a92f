/*
 * Holder that the caller fills before loading a banner. Both fields start empty.
 */
package settings;

import java.util.ArrayList;

/**
 * What a Banner loads with: the app id the ad server knows this app by and the test devices.
 */
public final class AdSettings {
    public final ArrayList<String> testDevices = new ArrayList<>();
    public String appId = "";
}
