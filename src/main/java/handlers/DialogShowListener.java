/*
 * Colours the dialog's buttons in onShow, since getButton returns them only once the dialog has
 * been created and shown.
 */
package handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mitetec.altitude.R;

/**
 * Colours a dialog's buttons when it is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final int kind;

    public DialogShowListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // kind is not consulted, so every dialog gets the same colorPrimary on both buttons.
        int color = ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }
}
