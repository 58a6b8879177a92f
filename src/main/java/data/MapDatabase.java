/*
 * Wraps table map for marker changes. The helper is built in the constructor, but database stays
 * null until open is called, so delete, setKod and save all need open first. Every value is passed
 * through ContentValues or bound arguments, never pasted into SQL.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The map screen's saved markers: open() opens the database, then delete(), setKod() and save()
 * change rows; callers close `helper` when done.
 */
public final class MapDatabase {

    public final DatabaseHelper helper;
    public SQLiteDatabase database;

    public MapDatabase(int kind, Context context) {
        helper = new DatabaseHelper(context);
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    /**
     * Deletes the row of one marker code, or every row for "".
     */
    public void delete(String kod) {
        // The empty string means "all rows", so no single marker can be deleted with an empty
        // code.
        if (kod.equals("")) {
            database.delete("map", null, null);
        } else {
            // kod is bound to the "?", so quotes in a code need no escaping; every row sharing
            // that code is removed.
            database.delete("map", "kod = ?", new String[] {kod});
        }
    }

    /**
     * Gives the row with this _id the code of the marker now shown for it.
     */
    public void setKod(long id, String kod) {
        ContentValues values = new ContentValues();
        values.put("kod", kod);
        // Changes nothing when no row has this _id.
        database.update("map", values, "_id = ?", new String[] {String.valueOf(id)});
    }

    public void save(String kod, double latitude, double longitude, String adres, String rakim) {
        ContentValues values = new ContentValues();
        values.put("kod", kod);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("adres", adres);
        values.put("rakim", rakim);
        // Each save adds a new row even when the same kod already exists; AUTOINCREMENT gives it a
        // fresh _id.
        database.insert("map", null, values);
    }
}
