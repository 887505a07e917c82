/*
 * Builds a vertical list of text rows: one per coupon of the activity, plus two fixed rows. Taps
 * go to the coupon listener, except the close row, whose taps go to the popup's own listener. The
 * activity's selected coupon is marked with a check, found by identity comparison.
 */
package app.parking.ui.coupon;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.data.model.Coupon;
import app.base.data.model.OrderParams;
import app.parking.ui.order.CouponListener;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The coupons on offer for the order (the screen's list), one row each, then "不使用优惠券" and "关闭". A row
 * tap chooses it through the coupon listener.
 */
public class CouponPopupView extends LinearLayout {

    public interface Listener {
        void onClose();
    }

    public final OrderParams orderParams;
    public final CouponListener couponListener;
    public Listener listener;

    public CouponPopupView(ParkingRecordsSubmitOrderActivity activity, OrderParams orderParams, CouponListener couponListener) {
        super(activity);
        this.orderParams = orderParams;
        this.couponListener = couponListener;
        setOrientation(VERTICAL);
        for (Coupon coupon : activity.coupons) {
            // Type 1 shows faceValue divided by 100 as a price, so 500 shows ¥5.0. Any other type
            // shows discountPercent divided by 10 with 折, so 85 shows 8.5折.
            String text = coupon.name + (coupon.type == 1 ? "  ¥" + coupon.faceValue / 100.0 : "  " + coupon.discountPercent / 10.0 + "折");
            addRow((coupon == activity.selectedCoupon ? "✓ " : "") + text, coupon);
        }
        addRow("不使用优惠券", null);
        // addRow first gives this row a choose-none listener, which the next line replaces, so
        // tapping close never clears the coupon.
        TextView close = addRow("关闭", null);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
    }

    private TextView addRow(String text, final Coupon coupon) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(24, 24, 24, 24);
        row.setOnClickListener(v -> {
            // Choosing none skips canSelectCoupon; tapping a coupon that is refused does nothing.
            if (coupon == null || couponListener.canSelectCoupon(coupon)) {
                couponListener.onCouponChanged(coupon);
            }
        });
        addView(row);
        return row;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
