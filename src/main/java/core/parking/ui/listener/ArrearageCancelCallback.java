/*
 * Cancel handler of AgreementOverTimeDialog on the pay card category page. onCancel changes no
 * state, so the order flow simply does not start.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "再想想" in the arrears warning: no order is made and the user stays on the page (the dialog has
 * closed itself).
 */
public class ArrearageCancelCallback implements AgreementOverTimeDialog.OnCancelListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public ArrearageCancelCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // nothing to undo: the arrears check changed nothing on the page
    }
}
