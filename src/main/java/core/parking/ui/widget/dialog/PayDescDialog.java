/*
 * Passes the context, layout and listener straight to InRoadDesDialog, which builds and drives the
 * dialog; nothing is added here.
 */
package core.parking.ui.widget.dialog;

import android.content.Context;

import core.app.ui.widget.dialog.InRoadDesDialog;

/** The month card notice shown before paying: "再想想" / "已知晓去支付". */
public class PayDescDialog extends InRoadDesDialog {
    public PayDescDialog(Context context, int layoutId, DialogListener listener) {
        super(context, layoutId, listener);
    }
}
