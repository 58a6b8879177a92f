/*
 * Mutable holder for one backup file's parsed date, file name and document URI.
 */
package model;

import android.net.Uri;

/**
 * A backup file in the chosen folder: date is the yyyyMMdd of its name.
 */
public final class BackupFileEntry {
    public long date;
    public String name;
    public Uri uri;
}
