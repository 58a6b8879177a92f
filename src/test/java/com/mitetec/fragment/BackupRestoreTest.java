/*
 * Exercises the backup screen against a folder documents provider rooted in a temporary directory.
 * setUp points the provider at the temp root and registers it, useFolder stores the tree URI the
 * screen treats as its chosen folder, and open() launches MainActivity and moves to the backup
 * item. Rows are written and counted straight in the "map" table through DatabaseHelper, so a test
 * can compare the database file with its copy and check the row count after a restore. Backup and
 * restore finish asynchronously, so results are awaited with waitFor, which advances both the main
 * looper and real time.
 */
package com.mitetec.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.activty.MainActivity;
import com.mitetec.activty.Restore;
import com.mitetec.altitude.R;

import adapter.BackupListAdapter;
import data.DatabaseHelper;
import documents.FolderDocumentsProvider;
import util.AppUtils;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Folder, backup and restore through the documents provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * A fresh directory per test, removed afterwards, so files from one test never show in another
     * test's folder.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tree URI under the provider's authority; the backup test finds its copy in folder, so this
     * document resolves to the Backups directory created in setUp.
     */
    private final Uri tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, "primary:Backups");
    private File folder;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        folder = temp.newFolder("Backups");
        // Set so the provider's documents resolve under the temporary root, where folder lives.
        System.setProperty("documents.root", temp.getRoot().getPath());
        Robolectric.setupContentProvider(FolderDocumentsProvider.class, FolderDocumentsProvider.AUTHORITY);
    }

    /**
     * Polls up to 100 times, each round advancing the main looper by 10 ms of fake time and
     * sleeping 100 ms of real time so background threads can finish; the wait is capped near 10 s
     * before the final assert fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.navigateTo(R.id.nav_yedek);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the two keys a folder pick stores, so a test can start with a folder already chosen
     * without going through the picker.
     */
    private void useFolder() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("folder_uridata", tree.toString())
                .putString("folder_namedata", "Backups").commit();
    }

    /**
     * The snackbar text view is found by the Material library id; null means no snackbar is
     * showing, and startsWith allows extra text after the string.
     */
    private static boolean shows(Activity activity, int text) {
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return message != null && message.getText().toString().startsWith(activity.getString(text));
    }

    /**
     * Clears the table first, so the count after a restore equals the n rows of the chosen backup
     * alone; each row gets code "m" + i and the same fixed values.
     */
    private int saveRows(int n) {
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        db.delete("map", null, null);
        for (int i = 0; i < n; i++)
            db.execSQL("INSERT INTO map (kod, latitude, longitude, adres, rakim) VALUES (?, 41, 29, 'Kadıköy', '12')", new Object[] {"m" + i});
        db.close();
        return n;
    }

    /**
     * Opens a new helper on each call, so the count comes from the database as it is now, not from
     * a connection opened before the restore.
     */
    private long rows() {
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        long n = DatabaseUtils.queryNumEntries(db, "map");
        db.close();
        return n;
    }

    /**
     * Presses OK on the most recent dialog and drains the looper so work posted by its click
     * handler runs.
     */
    private void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picked folder is saved and named in the title; a cancelled picker keeps it. */
    @Test
    public void pickedFolderIsSavedAndShown() {
        open();
        // The title string holds "*" where the folder name goes.
        String title = app.getString(R.string.ex_imp0_title).replace("*", "Backups");
        ShadowActivity shadow = shadowOf(activity);
        // The same expected URI and title after both rounds show that OK saves the pick and a
        // later cancel leaves it in place.
        for (int result : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ayarlar, 0);
            Intent picker = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
            // A cancelled picker returns no data intent.
            shadow.receiveResult(picker, result, result == Activity.RESULT_OK ? new Intent().setData(tree) : null);
            assertEquals(tree.toString(), AppUtils.getTreeUri(app));
            assertEquals(title, ((TextView) activity.findViewById(R.id.txt_backup)).getText().toString());
        }
    }

    /** No folder gives the data-folder dialog; with one the database is copied to it. */
    @Test
    public void backupCopiesDatabaseToFolder() throws Exception {
        open();
        activity.findViewById(R.id.btn_backup).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_data_folder_mesaj), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With no folder set, OK on this dialog must close it.
        confirm();
        assertFalse(dialog.isShowing());

        // Two rows give the database file content for the byte-for-byte comparison below.
        saveRows(2);
        useFolder();
        // Reopened so the screen picks up the folder stored just before.
        open();
        activity.findViewById(R.id.btn_backup).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Backups"));
        confirm();
        waitFor(() -> shows(activity, R.string.yedekleme_basarili));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The name must be "data", today's yyyyMMdd date, an underscore, 13 digits and ".db", the
        // shape of data20240315_1710500000000.db below.
        assertTrue(files[0].getName(), files[0].getName().matches("data" + today + "_\\d{13}\\.db"));
        // The copy must match the live "fragment_map" database file byte for byte.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("fragment_map").toPath()), Files.readAllBytes(files[0].toPath()));
    }

    /** Restore, titled yedek1, lists valid backups newest first (none: list_sonuc); a click restores one. */
    @Test
    public void restoreListsBackupsAndRestoresOne() throws Exception {
        useFolder();
        open();
        openRestore();
        // With an empty folder the screen shows its empty-state text.
        waitFor(() -> Restore.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.list_sonuc), Restore.emptyText.getText().toString());

        File database = app.getDatabasePath("fragment_map");
        // Two names follow the backup pattern and two do not, a text file and a date made of
        // letters; only the first two may be listed.
        String[] names = {"data20240315_1710500000000.db", "data20240102_1704200000000.db", "notes.txt", "dataABCDEFGH_1.db"};
        for (int i = 0; i < names.length; i++) {
            // The copied files hold 3, 2, 1 and 0 rows in turn, so the count after a restore tells
            // which backup was used.
            saveRows(3 - i);
            Files.copy(database.toPath(), new File(folder, names[i]).toPath());
        }
        // Empties the live table so the three rows after the restore can only come from a backup.
        saveRows(0);
        Restore restore = openRestore();
        assertEquals(app.getString(R.string.yedek1), restore.getSupportActionBar().getTitle().toString());
        RecyclerView list = restore.recyclerView;
        // Exactly two rows means both invalid names were skipped.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        BackupListAdapter adapter = (BackupListAdapter) list.getAdapter();
        // The 20240315 file ahead of the 20240102 one shows the newest-first order.
        assertEquals(names[0], adapter.items.get(0).name);
        assertEquals(names[1], adapter.items.get(1).name);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shows(restore, R.string.geri_alma_basarili));
        // Three rows is what the first and newest file held.
        assertEquals(3, rows());
    }

    /**
     * The restore button asks for confirmation and then starts Restore; that started intent is
     * used to build a running Restore to inspect.
     */
    private Restore openRestore() {
        activity.findViewById(R.id.btn_geri_al).performClick();
        confirm();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(Restore.class, intent).setup().get();
    }
}
