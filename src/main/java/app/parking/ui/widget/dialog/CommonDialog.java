/*
 * Turns the base confirm dialog into a one-button message. The base constructor gets no listener;
 * the listener field is then replaced by one that hands this CommonDialog to the caller's
 * OnConfirmListener, so the callback needs no cast.
 */
package app.parking.ui.widget.dialog;

import android.content.Context;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * A message with one button (core.parking's confirm dialog with its confirm button only).
 */
public class CommonDialog extends ConfirmDialog {

    public interface OnConfirmListener {
        void onConfirm(CommonDialog dialog);
    }

    public CommonDialog(Context context, int themeResId, String title, String message, String buttonText,
                         boolean cancelable, final OnConfirmListener confirm) {
        super(context, themeResId, title, message, buttonText, cancelable, null);
        singleButton = true;
        listener = dialog -> confirm.onConfirm(CommonDialog.this);
    }
}
