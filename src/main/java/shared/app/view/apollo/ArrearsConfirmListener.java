/*
 * Confirm handler of the arrears warning: when the user goes ahead, it hands its category screen
 * to that screen's static openSubmitOrder, which does the navigation.
 */
package shared.app.view.apollo;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * The user buys despite the arrears: on to the order screen.
 */
public class ArrearsConfirmListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public ArrearsConfirmListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity.openSubmitOrder(activity);
    }
}
