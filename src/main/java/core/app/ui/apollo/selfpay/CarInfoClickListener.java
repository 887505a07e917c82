/*
 * Opens CarInfoActivity with plain startActivity, so no result comes back and nothing here reloads
 * the records when the user returns.
 */
package core.app.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

/**
 * "车辆信息": the user's cars.
 */
public class CarInfoClickListener implements View.OnClickListener {

    public final ParkingRecordsDiscountActivity activity;

    public CarInfoClickListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CarInfoActivity.class));
    }
}
