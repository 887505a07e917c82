/*
 * Check-change handler for select-all: it applies the new state to every DiscountItem, shows or
 * hides the current-parking list, recomputes the totals and redraws.
 */
package core.app.ui.apollo.selfpay;

import android.view.View;
import android.widget.CompoundButton;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.common.data.model.DiscountItem;

/**
 * Select all: every unpaid record that can be chosen is (the current parkings hide); cleared:
 * none is. The totals follow.
 */
public class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ParkingRecordsDiscountActivity activity;

    public SelectAllCheckedListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        for (DiscountItem item : activity.discountItems) {
            // Disabled items are never selected, even when the box is checked.
            item.selected = checked && !item.disabled;
        }
        // The current-parking list stays hidden while the box is checked, and also whenever it has
        // no records.
        activity.parkingList.setVisibility(checked || activity.parkingRecords.isEmpty() ? View.GONE : View.VISIBLE);
        activity.updateTotalAmounts();
        if (activity.discountAdapter != null) {
            activity.discountAdapter.notifyDataSetChanged();
        }
    }
}
