/*
 * Callbacks a coupon list makes to its host; isCouponEnabled lets the host decide per coupon
 * whether it is selectable.
 */
package lib.app.ui.adapter;

import lib.biz.core.model.Coupon;

/**
 * Choices in the coupon list: a coupon picked (null: none), tapped, and whether it can be picked.
 */
public interface CouponListener {
    void onCouponSelected(Coupon coupon);

    void onCouponClick(Coupon coupon);

    boolean isCouponEnabled(Coupon coupon);
}
