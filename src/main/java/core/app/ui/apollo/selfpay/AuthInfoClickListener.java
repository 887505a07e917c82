/*
 * Keeps the CarAuthInfo it is given alongside the activity; a click runs AuthClickListener's
 * onClick unchanged, opening the licence upload under request 4.
 */
package core.app.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.common.data.model.CarAuthInfo;

/**
 * The certification button of a car whose state is known; only an uncertified one is enabled,
 * and it starts the certification as AuthClickListener.
 */
public class AuthInfoClickListener extends AuthClickListener {

    public final CarAuthInfo authInfo;

    public AuthInfoClickListener(ParkingRecordsDiscountActivity activity, CarAuthInfo authInfo) {
        super(activity);
        this.authInfo = authInfo;
    }
}
