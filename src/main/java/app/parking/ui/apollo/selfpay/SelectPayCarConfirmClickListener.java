/*
 * Confirm button on the car choice screen: reads the adapter of carList, takes the item at its
 * selected index and opens ParkingRecordsDiscountActivity with that item's plate and colour. It
 * then finishes, so going back skips the choice screen.
 */
package app.parking.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.SelectPayCarActivity;

import app.base.data.model.CarLicenseItem;
import app.parking.ui.apollo.selfpay.adapter.CarLicenseAdapter;

/**
 * The chosen car's self-pay records open in its colour; the choice closes.
 */
public class SelectPayCarConfirmClickListener implements View.OnClickListener {

    public final SelectPayCarActivity activity;

    public SelectPayCarConfirmClickListener(SelectPayCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CarLicenseAdapter adapter = (CarLicenseAdapter) activity.binding.carList.getAdapter();
        // With no items there is nothing to pick, so the click is ignored and the screen stays
        // open.
        if (adapter.getCount() == 0) {
            return;
        }
        CarLicenseItem item = adapter.getItem(adapter.selected);
        activity.startActivity(new Intent(activity, ParkingRecordsDiscountActivity.class)
                .putExtra("carLicenses", item.carId).putExtra("carColor", item.plateColor));
        activity.finish();
    }
}
