/*
 * Static helpers for reading and checking the saved backup folder and for showing Snackbar
 * messages.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;

import com.google.android.material.snackbar.Snackbar;

/**
 * The backup folder saved from the folder picker, and short messages at the bottom of a screen.
 */
public final class AppUtils {

    /**
     * The tree URI saved by BackupRestore, or "" when no folder was ever chosen.
     */
    public static String getTreeUri(Context context) {
        // Reads the app's default shared preferences, not a named preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("folder_uridata", "");
    }

    /**
     * True when a folder was chosen and it still exists and may be written.
     */
    public static boolean isFolderUsable(Context context, String treeUri) {
        // The isEmpty test short-circuits, so DocumentFile is only built for a stored URI. A
        // folder that was deleted or whose permission was revoked makes canWrite false.
        return !treeUri.isEmpty() && DocumentFile.fromTreeUri(context, Uri.parse(treeUri)).canWrite();
    }

    /**
     * Shows text in a Snackbar; kind 2 marks a failure in red.
     */
    public static void showMessage(View view, String text, int kind) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        // Any other kind keeps the Snackbar's default background.
        if (kind == 2) {
            snackbar.getView().setBackgroundColor(Color.RED);
        }
        snackbar.show();
    }
}
