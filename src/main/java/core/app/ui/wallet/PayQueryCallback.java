/*
 * Reuses BillQueryCallback's handling of the bill detail reply unchanged, differing only by
 * returning "-" from amountSign.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletTradeDetailActivity;

/**
 * Reply of the pay-order query of the bill details (money paid out).
 */
public class PayQueryCallback extends BillQueryCallback {

    public PayQueryCallback(WalletTradeDetailActivity activity) {
        super(activity);
    }

    @Override
    protected String amountSign() {
        return "-";
    }
}
