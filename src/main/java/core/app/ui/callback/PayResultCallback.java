package core.app.ui.callback;

import com.zaltelin.ui.wallet.PayResultActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.bank.BankNameFormatter;
import core.payment.wallet.entity.trade.BillOrder;
import core.shared.payment.util.PayUtils;

import java.util.Map;

/** The paid order on the result page: the amount and how it was paid. */
public class PayResultCallback extends SignedCallback<PayResultActivity> {
    public PayResultCallback(PayResultActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        BillOrder order = response.getData(data, BillOrder.class);
        activity.totalFeeView.setText("¥" + PayUtils.formatMoney(order.getAmount() / 100.0));
        activity.payTypeView.setText("BALANCE".equals(order.getPayChannel()) || order.getBankCard() == null ? "余额"
                : BankNameFormatter.format(order.getBankCard().getBankCode()) + "(" + order.getBankCard().getCardTail() + ")");
    }
}
