/*
 * Handles the confirm dialog's positive button for BackupRestore: operation 0 runs ScreenTask kind
 * 1 for the fragment, and any other value opens the Restore activity.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;

import com.mitetec.activty.Restore;
import com.mitetec.fragment.BackupRestore;

import ui.restore.ScreenTask;

/**
 * OK of the confirm dialog: operation 0 starts the backup, 1 opens the restore list.
 */
public final class OperationConfirmListener implements DialogInterface.OnClickListener {

    public final BackupRestore fragment;
    public final int operation;

    public OperationConfirmListener(BackupRestore fragment, int operation) {
        this.fragment = fragment;
        this.operation = operation;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (operation == 0) {
            // A new task on every confirmation, so confirming twice starts two.
            new ScreenTask(1, fragment).execute();
        } else {
            // Started through the fragment, so the fragment must still be attached to its
            // activity.
            fragment.startActivity(new Intent(fragment.getActivity(), Restore.class));
        }
    }
}
