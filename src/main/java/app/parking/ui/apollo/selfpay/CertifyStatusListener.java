/*
 * Adds the car's certification state to CertifyListener: only statuses other than 1 and 2 start
 * the upload, and for 1 or 2 a click does nothing. certifyInfo is read on every click, so it has
 * to be non-null.
 */
package app.parking.ui.apollo.selfpay;

import android.view.View;

import app.base.data.model.CertifyInfo;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The certify button with the car's state: a car not certified yet (status 0 or unknown) starts the certification.
 */
public class CertifyStatusListener extends CertifyListener {

    public final CertifyInfo certifyInfo;

    public CertifyStatusListener(ParkingRecordsSubmitOrderActivity activity, CertifyInfo certifyInfo) {
        super(activity);
        this.certifyInfo = certifyInfo;
    }

    @Override
    public void onClick(View v) {
        if (certifyInfo.status != 1 && certifyInfo.status != 2) {
            super.onClick(v);
        }
    }
}
