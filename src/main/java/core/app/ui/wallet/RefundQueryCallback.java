/*
 * Handles the refund detail reply like BillQueryCallback but with a "+" sign, then adds the
 * refunded amount to the refund section.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletTradeDetailActivity;

import core.money.format.util.MoneyUtils;
import core.payment.wallet.entity.trade.BillOrder;

/**
 * Reply of the refund query of the bill details (money coming back); the refund section shows
 * the refunded amount.
 */
public class RefundQueryCallback extends BillQueryCallback {

    public RefundQueryCallback(WalletTradeDetailActivity activity) {
        super(activity);
    }

    @Override
    protected String amountSign() {
        return "+";
    }

    @Override
    protected void show(BillOrder order) {
        // The shared fields are filled first. Only then is the refund text set from the same
        // order's cents, through MoneyUtils.formatCents with a ¥ prefix.
        super.show(order);
        activity.binding.refundAmountText.setText("¥" + MoneyUtils.formatCents(order.getAmount()));
    }
}
