/*
 * Exposes the inherited two-button dialog under this package, with a theme, message, button texts
 * and their listeners. Every argument goes to the parent constructor unchanged, and nothing is
 * added.
 */
package core.app.ui.widget.dialog;

import android.content.Context;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/** A message with a confirm and a cancel button (AgreementOverTimeDialog's). */
public class ConfirmDialog extends AgreementOverTimeDialog {

    public ConfirmDialog(Context context, int themeResId, String message, String confirmText, String cancelText,
                         OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context, themeResId, message, confirmText, cancelText, confirmListener, cancelListener);
    }
}
