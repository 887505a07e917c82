/*
 * Adapts the base dialog's confirm and cancel callbacks to right and left clicks. Callers set the
 * button texts through public fields, and show() copies those into the base's cancelText and
 * confirmText just before showing.
 */
package app.parking.ui.widget.dialog;

import android.content.Context;

import core.app.ui.widget.dialog.InRoadDesDialog;

/**
 * The in-road month card notice of the purchase screen: left (negativeText) and right
 * (positiveText) buttons over InRoadDesDialog.
 */
public class DescriptionDialog extends InRoadDesDialog {

    public interface DialogListener {
        void onLeftClick();

        void onRightClick();
    }

    public String negativeText;
    public String positiveText;

    public DescriptionDialog(Context context, int layoutId, final DialogListener listener) {
        super(context, layoutId, new InRoadDesDialog.DialogListener() {
            @Override
            public void onConfirm() {
                listener.onRightClick();
            }

            @Override
            public void onCancel() {
                listener.onLeftClick();
            }
        });
    }

    @Override
    public void show() {
        // The texts are copied on every show, so a text changed between shows takes effect the
        // next time; a null text is passed on as it is.
        cancelText = negativeText;
        confirmText = positiveText;
        super.show();
    }
}
