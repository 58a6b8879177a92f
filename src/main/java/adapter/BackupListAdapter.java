/*
 * Lists backup files on the Restore screen and restores one when its row is tapped. Each Holder's
 * click takes its row's entry from items and passes it to restoreBackup. restoreBackup streams the
 * entry's content URI over the database file "fragment_map" and reports the outcome through
 * AppUtils.showMessage on Restore's coordinatorLayout. items is the caller's own list, not a copy.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.activty.Restore;
import com.mitetec.altitude.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import model.BackupFileEntry;

import util.AppUtils;

/**
 * Rows of the restore list: each shows a backup's name, and a click writes that backup back as
 * the app's database fragment_map.
 */
public final class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.Holder> {

    /**
     * Supplies the database path, the content resolver and the message strings that restoreBackup
     * uses.
     */
    public final Restore restore;
    public final ArrayList<BackupFileEntry> items;

    public BackupListAdapter(Restore restore, ArrayList<BackupFileEntry> items) {
        this.restore = restore;
        this.items = items;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(items.get(position).name);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Copies the backup over the database file and says how it went.
     */
    public final void restoreBackup(BackupFileEntry entry) {
        try {
            // getDatabasePath only builds the path; opening a FileOutputStream on it below
            // replaces whatever the file held.
            File database = restore.getDatabasePath("fragment_map");
            // A new install has no databases folder yet.
            database.getParentFile().mkdirs();
            InputStream in = restore.getContentResolver().openInputStream(entry.uri);
            OutputStream out = new FileOutputStream(database);
            byte[] buff = new byte[1024];
            int read;
            // Copies in chunks of up to 1024 bytes until the stream ends, so a 3000-byte backup
            // takes three passes.
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }
            out.close();
            in.close();
            // showMessage gets 0 as its last argument here and 2 for the failure below.
            AppUtils.showMessage(Restore.coordinatorLayout, restore.getString(R.string.geri_alma_basarili), 0);
        } catch (Exception e) {
            // Any exception in the copy lands here, and its message is appended to the failure
            // text after a space.
            AppUtils.showMessage(Restore.coordinatorLayout, restore.getString(R.string.geri_alma_basarisiz) + " " + e.getMessage(), 2);
        }
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txt_backup_name);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition gives the row's current place in items, so the restored entry is
            // the one shown in that row.
            restoreBackup(items.get(getAdapterPosition()));
        }
    }
}
