/*
 * Selection hook of PayCardAdapter. It stores the tapped card as the activity's selectedPayCard
 * and moves the adapter's highlight to that position.
 */
package core.parking.ui.listener;

import com.rallenex.biz_apollo.bo.ParkingPayCard;
import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.adapter.PayCardAdapter;

/**
 * The amount tapped on the pay card page becomes the one to buy.
 */
public class PayCardSelectCallback implements PayCardAdapter.SelectCallback {

    public final OtherInRoadPayCardCategoryActivity activity;

    public PayCardSelectCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position, ParkingPayCard payCard) {
        activity.selectedPayCard = payCard;
        activity.payCardAdapter.selectedIndex = position;
        // Redraws every row, so the old highlight clears and the new one shows.
        activity.payCardAdapter.notifyDataSetChanged();
    }
}
