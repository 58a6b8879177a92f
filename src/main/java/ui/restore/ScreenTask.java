/*
 * Runs one of three screen jobs off the main thread and then shows the result: listing backup
 * files in the user-chosen document tree, copying the app database into a new document in that
 * tree, or building the help question list. doInBackground and onPostExecute both delegate to
 * runInBackground and applyResult, which branch on kind and hand results across through fields of
 * the target screen (items, busy, resultText) or Help's static fields. For the backup job,
 * onPreExecute creates the progress dialog that applyResult later dismisses, so that dialog must
 * exist before the result is applied.
 */
package ui.restore;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.documentfile.provider.DocumentFile;

import util.AppUtils;

import com.mitetec.activty.MainActivity;
import com.mitetec.activty.Restore;
import com.mitetec.altitude.R;
import com.mitetec.fragment.BackupRestore;
import com.mitetec.fragment.Help;

import sorting.SortComparator;

import adapter.BackupListAdapter;
import adapter.HelpListAdapter;

import model.BackupFileEntry;
import model.HelpItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import util.BackgroundTask;

import common.HelpTexts;

import documents.DocumentFileUtils;

// kind selects the screen: 0 restore list, 1 backup, anything else help list.
public final class ScreenTask extends BackgroundTask {
    public final int kind;
    /**
     * Cast to Restore, BackupRestore or Help according to kind; any other type fails with
     * ClassCastException in whichever step casts it.
     */
    public final Object target;

    public ScreenTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The argument is unused; the branch on kind happens inside runInBackground.
     */
    @Override
    public final void doInBackground(Object o) {
        switch (this.kind) {
            case 0:
                runInBackground();
                break;
            case 1:
                runInBackground();
                break;
            default:
                runInBackground();
                break;
        }
    }

    @Override
    public final void onCancelled() {
    }

    /**
     * Likewise delegates to applyResult, which reads what runInBackground stored on the target.
     */
    @Override
    public final void onPostExecute(Object o) {
        switch (this.kind) {
            case 0:
                applyResult();
                break;
            case 1:
                applyResult();
                break;
            default:
                applyResult();
                break;
        }
    }

    /**
     * Only the backup job shows UI before starting; restore and help rely on their own
     * headerProgress views, which applyResult hides.
     */
    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 1:
                BackupRestore restore = (BackupRestore) target;
                restore.dialog = new Dialog(restore.activity, R.style.TransparentProgressDialog);
                // Window features must be requested before setContentView, or the dialog throws.
                restore.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                restore.dialog.setContentView(R.layout.progressbar_handler);
                restore.dialog.setCancelable(false);
                restore.dialog.setCanceledOnTouchOutside(true);
                restore.dialog.show();
                break;
        }
    }

    public final void runInBackground() {
        // name is shared by all loop passes, so if reading a file's name throws, the previous
        // file's name is checked again.
        String name = "";
        switch (this.kind) {
            case 0:
                Restore restore = (Restore) target;
                restore.items = new ArrayList<>();
                ArrayList<BackupFileEntry> list = new ArrayList<>();
                try {
                    Uri uri = Uri.parse(AppUtils.getTreeUri(restore.restoreActivity));
                    // Below API 21 ix is null, listFiles throws, and the outer catch leaves the
                    // empty list as the result.
                    DocumentFile ix = (Build.VERSION.SDK_INT >= 21) ? DocumentFile.fromTreeUri(restore, uri) : null;
                    for (DocumentFile i : ix.listFiles()) {
                        BackupFileEntry file = new BackupFileEntry();
                        try {
                            // A backup such as data12345678_99.db splits to data12345678 and
                            // becomes name data12345678.db; a name with no underscore is kept
                            // whole.
                            String[] splitget = i.getName().trim().split("_");
                            if (splitget.length > 1)
                                name = splitget[0] + ".db";
                            else
                                name = i.getName().trim();
                        } catch (Exception ignored) {
                        }
                        // Only 15-character names are kept: 4 leading characters, 8 in positions 4
                        // to 11 that must all be digits, and 3 trailing ones; the leading and
                        // trailing characters are not checked.
                        if (name.trim().length() == 15) {
                            try {
                                char[] ch = name.substring(4, 12).toCharArray();
                                boolean isvalid = true;
                                char[] data = ch;
                                int len_ = data.length;
                                for (int ii = 0; ii < len_; ii++) {
                                    char c = data[ii];
                                    if (!Character.isDigit(c)) {
                                        isvalid = false;
                                        break;
                                    }
                                }
                                if (isvalid == true) {
                                    String str = name.substring(4, 12);
                                    try {
                                        // For data12345678.db this stores 12345678.
                                        file.date = Long.parseLong(String.valueOf(str));
                                    } catch (Exception e) {
                                        file.date = 0;
                                    }
                                    // The full file name and URI are kept, not the shortened name.
                                    file.name = i.getName();
                                    file.uri = i.getUri();
                                    list.add(file);
                                } else {
                                    try {
                                        file.date = 0;
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (Exception cx) {
                                file.date = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Assigned after the loop so a failure part way still publishes the files
                // collected so far.
                restore.items = list;
                return;
            case 1:
                BackupRestore restore2 = (BackupRestore) target;
                // busy ends up true when the backup failed
                boolean errMsg = false;
                restore2.busy = false;
                restore2.resultText = "";
                OutputStream fileOutputStream = null;
                FileInputStream fileInputStream = null;
                try {
                    // With a dateKey that prints as 8 digits, the name has the form the restore
                    // list accepts; the millisecond time after the underscore gives repeat backups
                    // for the same dateKey different names and is dropped when listing.
                    String fname = "data" + restore2.dateKey + "_" + (new Date().getTime()) + ".db";
                    Uri uri;
                    DocumentFile exportLocation;
                    DocumentFile dbFile;
                    File currentDB;

                    uri = Uri.parse(AppUtils.getTreeUri(restore2.activity));
                    exportLocation = (Build.VERSION.SDK_INT >= 21) ? DocumentFile.fromTreeUri(restore2.activity, uri) : null;
                    Context context = restore2.activity;
                    Uri treeUri = exportLocation.getUri();
                    dbFile = null;
                    try {
                        uri = DocumentFileUtils.createDocument(context.getContentResolver(), treeUri, fname);
                    } catch (Exception e) {
                        // A failed create leaves dbFile null, so dbFile.getUri() below throws and
                        // the catch reports the backup as failed.
                        uri = null;
                    }
                    if (uri != null) {
                        dbFile = DocumentFile.fromSingleUri(context, uri);
                    }
                    // The source is the app database named fragment_map, read as a plain file.
                    String currentDBPath = restore2.activity.getDatabasePath("fragment_map").getPath();
                    currentDB = new File(currentDBPath);
                    fileInputStream = new FileInputStream(currentDB);
                    fileOutputStream = restore2.activity.getContentResolver().openOutputStream(dbFile.getUri(), "rw");
                    // Copies in 1024-byte chunks; read returns -1 at end of file, which stops the
                    // loop.
                    byte[] buff = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buff);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buff, 0, read);
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileInputStream.close();
                } catch (Exception e2) {
                    // The shown text is the failure string followed by the exception message,
                    // which prints as null when the exception has none.
                    restore2.resultText = restore2.activity.getResources().getString(R.string.yedekleme_basarisiz) + " " + e2.getMessage();
                    errMsg = true;
                } finally {
                    // Also closes what was opened when creating or writing failed; closing twice
                    // does nothing.
                    try {
                        if (fileInputStream != null)
                            fileInputStream.close();
                        if (fileOutputStream != null)
                            fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                restore2.busy = errMsg;
                return;
            default:
                Help helpFragment = (Help) target;
                // Replaced with a new list each run, so repeated runs do not stack up duplicates;
                // the 12 entries are added in this order.
                Help.allItems = new ArrayList<>();
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_1), false, helpFragment.getString(R.string.help_answer_1)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_2), false, helpFragment.getString(R.string.help_answer_2)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_3), false, helpFragment.getString(R.string.help_answer_3)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_4), false, helpFragment.getString(R.string.help_answer_4)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_5), false, helpFragment.getString(R.string.help_answer_5)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_6), false, helpFragment.getString(R.string.help_answer_6)));
                // The five entries from 21 to 24 pass true as the second argument; the others pass
                // false.
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_21), true, helpFragment.getString(R.string.help_answer_21)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_22), true, helpFragment.getString(R.string.help_answer_22)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_22a), true, helpFragment.getString(R.string.help_answer_22a)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_23), true, helpFragment.getString(R.string.help_answer_23)));
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_24), true, helpFragment.getString(R.string.help_answer_24)));
                // The last answer is built at run time from the activity rather than read as a
                // string resource.
                Help.allItems.add(new HelpItem(helpFragment.getString(R.string.help_question_25), false, HelpTexts.buildAnswer(helpFragment.getActivity())));
                return;
        }
    }

    public final void applyResult() {
        switch (this.kind) {
            case 0:
                Restore restore = (Restore) target;
                restore.headerProgress.setVisibility(View.GONE);
                // An empty list, including the case where the tree could not be read, shows the
                // list_sonuc text instead of the recycler view.
                if (restore.items.size() == 0) {
                    Restore.emptyText.setVisibility(View.VISIBLE);
                    Restore.emptyText.setText(restore.getResources().getString(R.string.list_sonuc));
                } else {
                    Restore.emptyText.setVisibility(View.GONE);
                    restore.recyclerView.setVisibility(View.VISIBLE);
                    Collections.sort(restore.items, new SortComparator(4));
                    BackupListAdapter backupListAdapter = new BackupListAdapter(restore.restoreActivity, restore.items);
                    restore.recyclerView.setAdapter(backupListAdapter);
                }
                return;
            case 1:
                BackupRestore restore2 = (BackupRestore) target;
                // On failure the stored error text is shown, on success the success string; the
                // last argument differs, 2 versus 0.
                if (restore2.busy)
                    AppUtils.showMessage(MainActivity.coordinatorLayout, restore2.resultText, 2);
                else
                    AppUtils.showMessage(MainActivity.coordinatorLayout, restore2.activity.getResources().getString(R.string.yedekleme_basarili), 0);
                // Dismisses the dialog created in onPreExecute; without this the progress dialog
                // would stay over the screen.
                restore2.dialog.dismiss();
                return;
            default:
                // Any exception while showing the list, such as a null view, is swallowed, leaving
                // the screen as it was at the failing step.
                try {
                    Help help = (Help) target;
                    help.headerProgress.setVisibility(View.GONE);
                    Help.recyclerView.setVisibility(View.VISIBLE);
                    Help.listAdapter = new HelpListAdapter(Help.allItems);
                    Help.recyclerView.setAdapter(Help.listAdapter);
                    return;
                } catch (Exception e) {
                    // Do nothing
                }
        }
    }
}
