/*
 * Opens UploadCarIdentityPicActivity for the screen's plate, with car_identity_from set to 1.
 * activity.carNum is read when the button is clicked, so a plate set after construction is still
 * the one sent.
 */
package app.parking.ui.apollo.selfpay;

import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * "认证有礼": the car's certification starts with the licence photo.
 */
public class CertifyListener implements View.OnClickListener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public CertifyListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UploadCarIdentityPicActivity.class).putExtra("car_identity_from", 1)
                .putExtra("carLicenses", activity.carNum));
    }
}
