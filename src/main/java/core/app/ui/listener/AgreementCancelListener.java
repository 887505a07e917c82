package core.app.ui.listener;

import android.widget.Toast;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "我再想想" on the month card notice: nothing is ordered and the order screen stays.
 */
public class AgreementCancelListener implements AgreementOverTimeDialog.OnCancelListener {

    public final ApolloInRoadMonthCardSubmitOrderActivity activity;

    public AgreementCancelListener(ApolloInRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "未下单", Toast.LENGTH_SHORT).show();
    }
}
