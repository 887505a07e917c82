/*
 * Wraps the core confirm dialog so each button runs its own callback. The positive action goes to
 * the super constructor as a lambda that dismisses and then calls PositiveCallback. The cancel
 * button gets its listener in onCreate, which dismisses and then calls NegativeCallback, and its
 * text comes from the inherited cancelText field.
 */
package app.main.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;

import com.zaltelin.R;

/**
 * The app's confirm dialog (core.parking.ui.widget.dialog.ConfirmDialog) with a message, both
 * button texts and a callback for each button; either button closes it.
 */
public class ConfirmDialog extends core.parking.ui.widget.dialog.ConfirmDialog {

    public interface PositiveCallback {
        void onPositive();
    }

    public interface NegativeCallback {
        void onNegative();
    }

    /**
     * Neither callback is checked for null; a null one throws when its button is clicked.
     */
    public final NegativeCallback negativeCallback;

    public ConfirmDialog(Context context, int themeResId, String message, String positiveText, String negativeText,
                         final PositiveCallback positive, NegativeCallback negative) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does not stack it on this one.
        super(context, themeResId, null, message, positiveText, true, dialog -> {
            dialog.dismiss();
            positive.onPositive();
        });
        // cancelText is set after the super constructor returns, which is before onCreate runs.
        this.cancelText = negativeText;
        this.negativeCallback = negative;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached after super.onCreate because the cancel view exists only once
        // the layout is inflated; it replaces any listener the core dialog set on that view.
        findViewById(R.id.confirm_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            negativeCallback.onNegative();
        });
    }
}
