/*
 * Narrows ConfirmDialog to a single button and lets its listener receive the dialog typed as a
 * CommonDialog.
 */
package shared.app.ui.dialog.common;

import android.content.Context;

import core.parking.ui.widget.dialog.ConfirmDialog;

/** A one-button notice (the app's ConfirmDialog) whose listener gets it as a CommonDialog. */
public class CommonDialog extends ConfirmDialog {

    public interface OnButtonClickListener extends ConfirmDialog.OnConfirmListener {
        void onClick(CommonDialog dialog);

        @Override
        default void onConfirm(ConfirmDialog dialog) {
            // The cast holds whenever the dialog passed in is a CommonDialog, as it is when this
            // listener was given to the constructor below.
            onClick((CommonDialog) dialog);
        }
    }

    public CommonDialog(Context context, String title, CharSequence message, String buttonText, OnButtonClickListener listener) {
        super(context, title, message, buttonText, listener);
        // Set after the parent constructor returns, so it is in place before the dialog is shown.
        singleButton = true;
    }
}
