/*
 * Button listener that only dismisses the dialog, whatever the button or kind.
 */
package handlers;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed.
 */
public final class DialogCloseListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogCloseListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
