/*
 * Bill detail reply for deductions. It reuses BillQueryCallback's display and only supplies the
 * minus sign placed before the amount.
 */
package core.app.ui.wallet;

import com.zaltelin.ui.wallet.WalletTradeDetailActivity;

/**
 * Reply of the deduct-order query of the bill details (money withheld).
 */
public class DeductQueryCallback extends BillQueryCallback {

    public DeductQueryCallback(WalletTradeDetailActivity activity) {
        super(activity);
    }

    @Override
    protected String amountSign() {
        return "-";
    }
}
