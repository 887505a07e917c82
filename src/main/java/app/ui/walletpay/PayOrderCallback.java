/*
 * Fills the cashier from the loaded pay order. It stores payContext, takes the order amount as the
 * minimum balance, shows the price in both price views, and then reports the initial load as done.
 * A server error or a failed request closes the cashier instead.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.shared.payment.util.PayUtils;
import sdk.wallet.model.response.PayContext;

import java.util.Map;

/** The cashier's pay order: the price, the least balance that pays it; a missing or paid order closes the cashier. */
public class PayOrderCallback extends SignedCallback<WalletPayActivity> {
    public PayOrderCallback(WalletPayActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.payContext = response.getData(data, PayContext.class);
        activity.minBalance = activity.payContext.getAmount();
        // The amount is divided by 100.0 before formatting, so 1999 is passed as 19.99.
        String price = "¥" + PayUtils.formatMoney(activity.payContext.getAmount() / 100.0);
        activity.priceView.setText(price);
        activity.bottomPriceView.setText(price);
        activity.onInitialDataLoaded();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        activity.finish();
    }

    @Override
    protected void onFailed() {
        activity.finish();
    }
}
