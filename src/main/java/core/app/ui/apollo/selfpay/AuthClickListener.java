/*
 * Starts UploadCarIdentityPicActivity for a result under request code 4, passing car_identity_from
 * as 1; the result comes back through the activity's onActivityResult.
 */
package core.app.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

/**
 * "认证有礼": the car's certification starts with the licence photo (request 4 reloads after).
 */
public class AuthClickListener implements View.OnClickListener {

    public final ParkingRecordsDiscountActivity activity;

    public AuthClickListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, UploadCarIdentityPicActivity.class)
                .putExtra("car_identity_from", 1), 4);
    }
}
