package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The map screen's saved markers (the database role of R8's merged class i_2, kind 29): Z() opens
 * the database, then w(), setKod() and save() change rows; callers close `k` when done.
 */
public final class MapDatabase {

    public final DatabaseHelper k;
    public SQLiteDatabase l;

    public MapDatabase(int kind, Context context) {
        k = new DatabaseHelper(context);
    }

    public void Z() {
        l = k.getWritableDatabase();
    }

    /**
     * Deletes the row of one marker code, or every row for "".
     */
    public void w(String kod) {
        if (kod.equals("")) {
            l.delete("map", null, null);
        } else {
            l.delete("map", "kod = ?", new String[] {kod});
        }
    }

    /**
     * Gives the row with this _id the code of the marker now shown for it.
     */
    public void setKod(long id, String kod) {
        ContentValues values = new ContentValues();
        values.put("kod", kod);
        l.update("map", values, "_id = ?", new String[] {String.valueOf(id)});
    }

    public void save(String kod, double latitude, double longitude, String adres, String rakim) {
        ContentValues values = new ContentValues();
        values.put("kod", kod);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("adres", adres);
        values.put("rakim", rakim);
        l.insert("map", null, values);
    }
}
