/*
 * Fills InRoadPayCardOrderFeeDetailActivity's binding from a loaded PayCardOrder. A non-success
 * response or an empty body toasts an error and leaves the views unchanged. Amounts are stored in
 * hundredths and shown with two decimals. Whether to show the offline tag and the invoice button
 * depends only on the activity's orderSource and invoiceId fields, not on the response.
 */
package app.parking.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.ui.InRoadPayCardOrderFeeDetailActivity;

import common.format.core.number.NumberFormatter;
import core.parking.helper.LocationHelper;
import core.service.network.http.error.ErrorMessages;
import shared.app.pay.PayType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Fills the pay card order fee detail: paid amount, car, order type, recharge and gift amounts,
 * order id and payment. An offline order is marked; the invoice button shows when the order has an
 * invoice.
 */
public class OrderSuccessConsumer implements Consumer<Response<PayCardOrder>> {

    public final InRoadPayCardOrderFeeDetailActivity activity;

    public OrderSuccessConsumer(InRoadPayCardOrderFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<PayCardOrder> response) throws Exception {
        PayCardOrder order = response.body();
        // An HTTP success with no body is treated like a failure, so the order fields below are
        // never read from null.
        if (!response.isSuccessful() || order == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored amount is divided by 100.0 before formatting, so 1250 becomes 12.5 and is
        // shown after "¥".
        activity.binding.amountText.setText("¥" + NumberFormatter.formatAmount(order.getAmount() / 100.0));
        activity.binding.plateNumberText.setText(order.getCarId());
        // The plate color picks the icon drawn left of the plate number; the other three positions
        // get 0, which means no drawable.
        activity.binding.plateNumberText.setCompoundDrawablesWithIntrinsicBounds(
                LocationHelper.getPlateColorIcon(order.getPlateColor()), 0, 0, 0);
        // Only TYPE_RECHARGE gives "支付卡充值"; every other order type is shown as "购买支付卡".
        activity.binding.orderTypeText.setText(order.getOrderType() == PayCardOrder.TYPE_RECHARGE ? "支付卡充值" : "购买支付卡");
        activity.binding.rechargeAmountText.setText("¥" + NumberFormatter.formatAmount(order.getAmount() / 100.0));
        activity.binding.giftAmountText.setText("¥" + NumberFormatter.formatAmount(order.getGiftAmount() / 100.0));
        activity.binding.orderIdText.setText(order.getOrderId());
        // An unknown pay type code gives null, and then the raw code string is shown instead of a
        // title.
        PayType payType = PayType.fromCode(order.getPayType());
        activity.binding.payTypeText.setText(payType == null ? order.getPayType() : payType.title);
        // payTime is multiplied by 1000L into milliseconds, so 1700000000 formats as a date and
        // minute. A payTime of 0 or less shows an empty text.
        activity.binding.payTimeText.setText(order.getPayTime() > 0
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(order.getPayTime() * 1000L)) : "");
        // Only the exact string "offline" shows the tag; null or any other source hides it.
        activity.binding.offlineTagText.setVisibility("offline".equals(activity.orderSource) ? View.VISIBLE : View.GONE);
        // The invoice button shows only when invoiceId is neither null nor empty.
        activity.binding.checkInvoiceButton.setVisibility(TextUtils.isEmpty(activity.invoiceId) ? View.GONE : View.VISIBLE);
    }
}
