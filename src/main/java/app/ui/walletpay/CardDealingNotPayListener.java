/*
 * Confirming the notice only dismisses the dialog it belongs to; nothing on the cashier changes
 * and no payment is started.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/** The "a card is still being bound" notice of the cashier: closes it. */
public class CardDealingNotPayListener implements ConfirmDialog.OnConfirmListener {
    public WalletPayActivity activity;

    public CardDealingNotPayListener(WalletPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
