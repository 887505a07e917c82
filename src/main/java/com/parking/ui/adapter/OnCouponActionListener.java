/*
 * Callback interface that CouponListView calls for its rows. onItemClick runs on any row tap,
 * onUseClick runs from the "去使用" button, and isSupported is asked on every bind to decide whether
 * that button shows.
 */
package com.parking.ui.adapter;

import com.common.biz.bo.Coupon;

/**
 * What a coupon list does with its coupons: a tap on the coupon, a tap on its "use" button, and
 * whether the app can use it at all (only then the button shows).
 */
public interface OnCouponActionListener {

    void onItemClick(Coupon coupon);

    void onUseClick(Coupon coupon);

    boolean isSupported(Coupon coupon);
}
