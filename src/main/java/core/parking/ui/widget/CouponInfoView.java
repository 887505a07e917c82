/*
 * Shows a coupon value, given as a string of fen, as a discount line in yuan. Empty, unparsable,
 * zero or negative values hide the line.
 */
package core.parking.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * The coupon line of a parking fee: its title and value (given in fen). Without a coupon the
 * line is hidden.
 */
public class CouponInfoView extends TextView {

    public CouponInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String title, String coupon) {
        BigDecimal value = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(coupon)) {
            try {
                // The division is exact, because dividing by 100 always terminates: "250" gives
                // 2.5. Unparsable text is printed and leaves the value at zero.
                value = new BigDecimal(coupon).divide(new BigDecimal("100"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Zero, negative and unparsable coupons all hide the line.
        if (value.signum() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        // Rounded to two places, so "250" with no title shows "优惠券  -¥2.50".
        setText((TextUtils.isEmpty(title) ? "优惠券" : title) + "  -¥" + value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        setVisibility(View.VISIBLE);
    }
}
