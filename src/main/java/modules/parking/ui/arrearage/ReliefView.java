/*
 * TextView that builds one line from the relief amount and the deduction. Both are parsed from
 * text, and blank or malformed input counts as zero. showRelief sets both the text and the
 * visibility, so call it each time the order loads.
 */
package modules.parking.ui.arrearage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * The relief line of an arrears order: the amount the operator waived and the deduction (fen),
 * each shown when above zero. With neither the line is hidden.
 */
public class ReliefView extends TextView {

    public ReliefView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showRelief(String relief, String deduction) {
        StringBuilder text = new StringBuilder();
        BigDecimal reliefAmount = parse(relief);
        if (reliefAmount.signum() > 0) {
            text.append("减免 ¥").append(reliefAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        // The deduction arrives in fen, so it is divided by 100: "250" becomes 2.5 and shows as
        // "抵扣 ¥2.50". Division by 100 always terminates, so divide without a scale cannot throw
        // here.
        BigDecimal deductionAmount = parse(deduction).divide(new BigDecimal("100"));
        if (deductionAmount.signum() > 0) {
            // The two spaces go in only when both parts are shown.
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append("抵扣 ¥").append(deductionAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }
        setText(text);
        setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private static BigDecimal parse(String value) {
        // Null, empty and unparseable texts all become zero, so that part is skipped instead of
        // throwing.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
