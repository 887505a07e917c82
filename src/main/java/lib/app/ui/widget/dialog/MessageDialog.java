/*
 * Adapts ConfirmDialog to a single button, with a listener typed for MessageDialog.
 */
package lib.app.ui.widget.dialog;

import android.content.Context;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * A message with one button (core.parking's confirm dialog with its confirm button only).
 */
public class MessageDialog extends ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm(MessageDialog dialog);
    }

    public MessageDialog(Context context, int themeResId, String title, String message, String buttonText,
                         boolean cancelable, final OnConfirmListener confirm) {
        super(context, themeResId, title, message, buttonText, cancelable, null);
        singleButton = true;
        // The base listener, passed as null to super, is replaced afterwards with one that hands
        // this MessageDialog to confirm.
        listener = dialog -> confirm.onConfirm(MessageDialog.this);
    }
}
