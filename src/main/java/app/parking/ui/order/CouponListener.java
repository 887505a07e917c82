/*
 * CouponPopupView asks canSelectCoupon before calling onCouponChanged for a real coupon, but not
 * for the none choice.
 */
package app.parking.ui.order;

import app.base.data.model.Coupon;

/**
 * Choices in the coupon popup: a coupon chosen (null: none), whether one may be chosen, a choice undone.
 */
public interface CouponListener {
    void onCouponChanged(Coupon coupon);

    boolean canSelectCoupon(Coupon coupon);

    void onCouponCancelled(Coupon coupon);
}
