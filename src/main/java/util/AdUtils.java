/*
 * Static helpers for the ad SDK: network checks, device identifiers and per-activity serials
 * stored in shared preferences.
 */
package util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The ad SDK's device, network and stored-value helpers. Values kept per host activity carry its
 * class name in the key, in the preferences "com.mobilerek.ads.Settings".
 */
public final class AdUtils {

    public static boolean isOnline(Context context) {
        // isOnline needs an active network that is connected. isAvailable below only needs one
        // that is available, which can be true while connecting.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static String getDeviceId(Context context) {
        // String.valueOf turns a missing ANDROID_ID into the text "null" rather than returning
        // null.
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getClientId(Context context) {
        // Currently identical to getDeviceId.
        return getDeviceId(context);
    }

    /**
     * The device id as test devices are listed in AdSettings: MD5 of the device id, upper-case hex.
     */
    public static String getTestDeviceId(Context context) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(getDeviceId(context).getBytes("UTF-8"));
        // The sign argument of 1 keeps the 128-bit digest positive. %032X pads with leading zeros,
        // so a digest whose first byte is 0x00 still gives 32 hex digits.
        return String.format("%032X", new BigInteger(1, digest));
    }

    /**
     * The app id the ad server knows this app by, stored by Banner.loadBanner.
     */
    public static String getAppId(Context context) {
        return context.getSharedPreferences("com.mobilerek.ads.Settings", 0).getString("banner_app_id", "");
    }

    public static String getDeviceInfo(Context context) {
        // Returns the stored app id and nothing more.
        return getAppId(context);
    }

    /**
     * 2 for a tablet (large screen or more), 1 for a phone.
     */
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Both SCREENLAYOUT_SIZE_LARGE and SCREENLAYOUT_SIZE_XLARGE compare greater or equal here,
        // so both give 2.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
    }

    public static void setAdSerial(Context context, String adSerial) {
        // The key is "ban" plus the calling context's class name, so each host activity keeps its
        // own serial. Long.parseLong throws NumberFormatException on non-numeric or null text, and
        // then nothing is stored.
        context.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit()
                .putLong("ban".concat(context.getClass().getName()), Long.parseLong(adSerial)).apply();
    }

    public static void setDetailSerial(Context context, String detailSerial) {
        // Same scheme as setAdSerial, with its own key prefix. The value must also parse as a
        // long.
        context.getSharedPreferences("com.mobilerek.ads.Settings", 0).edit()
                .putLong("banner_reklam_detay_sira_no".concat(context.getClass().getName()), Long.parseLong(detailSerial)).apply();
    }
}
