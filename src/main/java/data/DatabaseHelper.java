/*
 * Opens or creates the SQLite database file "fragment_map" at schema version 1, and creates table
 * map only when the file is first created.
 */
package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database "fragment_map": table map holds one row per saved marker.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "fragment_map", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns: an auto-increment _id, kod, latitude and longitude as REAL, and adres and rakim
        // as TEXT.
        db.execSQL("CREATE TABLE map (_id INTEGER PRIMARY KEY AUTOINCREMENT, kod TEXT, latitude REAL, longitude REAL, adres TEXT, rakim TEXT)");
    }

    /**
     * Empty, so raising the version would run no migration and leave the table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
