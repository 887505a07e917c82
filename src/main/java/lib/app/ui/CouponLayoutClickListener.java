/*
 * Only passes the activity on, so clicks behave exactly as in CouponClickListener.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * The coupon line's click (the same as CouponClickListener).
 */
public class CouponLayoutClickListener extends CouponClickListener {

    public CouponLayoutClickListener(ReservationOrderPayActivity activity) {
        super(activity);
    }
}
