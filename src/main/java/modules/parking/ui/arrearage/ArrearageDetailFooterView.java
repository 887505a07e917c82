/*
 * Footer below the merged arrears list. It inflates layout_arrearage_footer into this vertical
 * LinearLayout and keeps references to its text views. setData fills the plate, order count and
 * amounts from a FeeInfo, and setOrderSource toggles the offline tag. setPayRecord, called later
 * by FooterOrderResultHandler, adds the pay type and pay time from the order report. Since both
 * setData and setPayRecord can write the pay time, the last call wins.
 */
package modules.parking.ui.arrearage;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltelin.R;

import core.format.number.util.FormatUtils;
import core.sdk.api.model.OrderDetailResponse;
import modules.sdk.data.model.FeeInfo;

/**
 * Footer of the merged arrears list: plate and order count, total and paid amount, and how and
 * when the payment was made.
 */
public class ArrearageDetailFooterView extends LinearLayout {

    /** "offline" for a payment made at the park, "online" otherwise; sent with the order report. */
    public String orderSource;

    /**
     * Looked up once in the constructor and kept for the view's life; the subclass writes to them
     * directly.
     */
    public final TextView offlineTag;
    public final TextView plateText;
    public final TextView totalText;
    public final TextView paidText;
    public final TextView payTypeText;
    public final TextView payTimeText;
    public final TextView phoneText;

    public ArrearageDetailFooterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views inside this view. That has to happen before
        // the findViewById calls below, or they would find nothing.
        LayoutInflater.from(context).inflate(R.layout.layout_arrearage_footer, this, true);
        offlineTag = findViewById(R.id.footer_offline_tag);
        plateText = findViewById(R.id.footer_plate);
        totalText = findViewById(R.id.footer_total);
        paidText = findViewById(R.id.footer_paid);
        payTypeText = findViewById(R.id.footer_pay_type);
        payTimeText = findViewById(R.id.footer_pay_time);
        phoneText = findViewById(R.id.footer_phone);
    }

    public void setData(FeeInfo fee) {
        // For example, a null plate with count 0 gives "  共0笔欠费".
        plateText.setText((fee.plateNumber == null ? "" : fee.plateNumber) + "  共" + fee.count + "笔欠费");
        showAmounts(fee.totalAmount, fee.payAmount);
        // A pay time of 0 or below means it is not set, and the row keeps its layout default.
        if (fee.payTime > 0) {
            showPayTime(fee.payTime);
        }
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        // Only the exact, case-sensitive "offline" shows the tag; null and every other value hide
        // it.
        offlineTag.setVisibility("offline".equals(orderSource) ? View.VISIBLE : View.GONE);
    }

    /** Shows the payment record the order report returned. */
    public void setPayRecord(OrderDetailResponse.OrderDetail record) {
        // A null record, such as an empty response body, changes nothing.
        if (record == null) {
            return;
        }
        // The pay type and pay time rows are only ever made visible here and are never hidden
        // again.
        if (record.getPayType() != null) {
            payTypeText.setText("支付方式：" + FormatUtils.getPayTypeName(record.getPayType()));
            payTypeText.setVisibility(View.VISIBLE);
        }
        if (record.payTime > 0) {
            showPayTime(record.payTime);
        }
    }

    protected void showAmounts(String total, String paid) {
        totalText.setText("欠费合计：¥" + (total == null ? "0.00" : total));
        paidText.setText("实付金额：¥" + (paid == null ? "0.00" : paid));
    }

    protected void showPayTime(double seconds) {
        // Uses the same seconds-to-milliseconds conversion and local time zone as the row times.
        payTimeText.setText("支付时间：" + DateFormat.format("yyyy-MM-dd HH:mm", (long) (seconds * 1000)));
        payTimeText.setVisibility(View.VISIBLE);
    }
}
