/*
 * Retypes the base confirm callback for this dialog. The base's onConfirm casts its dialog and
 * calls onButtonClick, and OnClickListener forwards that to onClick, so callers implement one
 * method, even as a lambda. The constructor forces the single-button layout.
 */
package app.parking.ui.widget.dialog;

import android.content.Context;

/**
 * The one-button confirm dialog of the legacy month card purchase, whose listener gets this dialog.
 */
public class ConfirmDialog extends core.parking.ui.widget.dialog.ConfirmDialog {

    public interface OnButtonClickListener extends OnConfirmListener {
        void onButtonClick(ConfirmDialog dialog);

        @Override
        default void onConfirm(core.parking.ui.widget.dialog.ConfirmDialog dialog) {
            // The cast throws ClassCastException if this listener is attached to some other base
            // confirm dialog.
            onButtonClick((ConfirmDialog) dialog);
        }
    }

    /** The button listener under the name the self-pay screen uses. */
    public interface OnClickListener extends OnButtonClickListener {
        void onClick(ConfirmDialog dialog);

        @Override
        default void onButtonClick(ConfirmDialog dialog) {
            onClick(dialog);
        }
    }

    public ConfirmDialog(Context context, String title, CharSequence message, String confirmText, OnButtonClickListener listener) {
        super(context, title, message, confirmText, listener);
        singleButton = true;
    }
}
