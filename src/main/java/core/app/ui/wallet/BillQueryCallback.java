/*
 * Shared base for bill detail query replies. SignedCallback delivers the parsed data to onSuccess,
 * which turns it into a BillOrder and writes it into the detail screen's binding. Subclasses only
 * choose the sign put before the amount.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletTradeDetailActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.money.format.util.MoneyUtils;
import core.payment.wallet.entity.trade.BillOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Reply of a bill details query: fills the details with the order (amount with the given sign,
 * state, time, payment method, order number and summary).
 */
public abstract class BillQueryCallback extends SignedCallback<WalletTradeDetailActivity> {

    protected BillQueryCallback(WalletTradeDetailActivity activity) {
        super(activity);
    }

    /** "+" for money coming in, "-" for money going out. */
    protected abstract String amountSign();

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        BillOrder order = response.getData(data, BillOrder.class);
        show(order);
    }

    protected void show(BillOrder order) {
        // The subclass's sign is prefixed to formatCents' text; with "-" the amount shows as a
        // minus followed by the formatted value.
        activity.binding.amountText.setText(amountSign() + MoneyUtils.formatCents(order.getAmount()));
        activity.binding.statusText.setText(order.getStatusText());
        activity.binding.timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date((long) (order.getTime() * 1000.0))));
        activity.binding.payTypeText.setText(activity.getPayTypeLabel(order.getPayChannel(), order.getBankCard()));
        activity.binding.orderIdText.setText(order.getOrderId());
        activity.binding.summaryText.setText(order.getSummary());
    }
}
