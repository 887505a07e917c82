/*
 * Adapts ConfirmDialog's confirm listener to OnDialogClick so the handler receives this
 * ActionDialog.
 */
package core.app.ui.widget.dialog;

import android.content.Context;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * The confirm dialog (core.parking's) whose confirm button goes to an OnDialogClick.
 */
public class ActionDialog extends ConfirmDialog {

    public interface OnDialogClick {
        void onClick(ActionDialog dialog);
    }

    public ActionDialog(Context context, String title, String message, final OnDialogClick click) {
        super(context, title, message, null, null);
        // A lambda using this can't be passed in the super call, so the listener field is set
        // afterwards. It ignores its own argument and passes ActionDialog.this; a null click fails
        // only when the button is pressed.
        listener = dialog -> click.onClick(ActionDialog.this);
    }
}
