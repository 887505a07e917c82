/*
 * Keeps the submit screen's chosen pay way and the adapter's checked row in step when a row is
 * tapped.
 */
package shared.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import shared.app.pay.PayWay;
import shared.app.view.adapter.PayWayAdapter;

/** A pay way tapped: it becomes the order's pay type and the checked row. */
public class PayWaySelectListener implements PayWayAdapter.OnItemClickListener {
    public final MonthCardServiceSubmitOrderActivity activity;

    public PayWaySelectListener(MonthCardServiceSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, PayWay payWay) {
        activity.payWayIndex = position;
        activity.selectedPayType = payWay.payType;
        // The adapter keeps its own selectedIndex, since it does not change it on a tap. It is set
        // here, and the whole list is rebound to uncheck the old row and check the new one.
        activity.payWayAdapter.selectedIndex = position;
        activity.payWayAdapter.notifyDataSetChanged();
    }
}
