/*
 * Selection handler of the amount list: it stores the tapped card on the category screen and moves
 * the adapter's highlight to its row.
 */
package shared.app.view.apollo;

import com.rallenex.biz_apollo.bo.ParkingPayCard;

import core.parking.ui.adapter.PayCardAdapter;

/**
 * An amount was tapped: it becomes the chosen one.
 */
public class PayCardItemClickListener implements PayCardAdapter.SelectCallback {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public PayCardItemClickListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position, ParkingPayCard payCard) {
        activity.selectedPayCard = payCard;
        activity.payCardAdapter.selectedIndex = position;
        // A full redraw clears the old highlighted row as well as drawing the new one.
        activity.payCardAdapter.notifyDataSetChanged();
    }
}
