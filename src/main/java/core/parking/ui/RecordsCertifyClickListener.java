/*
 * Passes the certify button's click, with its view, to ParkingRecordsActivity.onIdentityClick.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.ParkingRecordsActivity;

/**
 * The "去认证" button of an uncertified car: checks the identity and opens the upload screen.
 */
public class RecordsCertifyClickListener implements View.OnClickListener {

    public final ParkingRecordsActivity activity;

    public RecordsCertifyClickListener(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onIdentityClick(v);
    }
}
