/*
 * Builds one help-list answer from the package manager: the app's label, then a space and the
 * installed versionName.
 */
package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Holds only a static helper and no state.
 */
public final class HelpTexts {

    /**
     * The help list's last answer: the app's name and installed version as the package manager
     * reports them.
     */
    public static String buildAnswer(Context context) {
        PackageManager pm = context.getPackageManager();
        String name = pm.getApplicationLabel(context.getApplicationInfo()).toString();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            return name + " " + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the label without a version.
            return name;
        }
    }
}
