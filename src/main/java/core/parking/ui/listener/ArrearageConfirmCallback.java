/*
 * Confirm handler of AgreementOverTimeDialog on the pay card category page. It hands the activity
 * to the static openSubmitOrder, which opens the order screen despite the arrears.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "去下单"/"去充值" in the arrears warning: the user buys anyway, so the order screen opens.
 */
public class ArrearageConfirmCallback implements AgreementOverTimeDialog.OnConfirmListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public ArrearageConfirmCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        OtherInRoadPayCardCategoryActivity.openSubmitOrder(activity);
    }
}
