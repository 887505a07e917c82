/*
 * Sets up the withdraw screen once the card list arrives, in the same way as the recharge version:
 * CardChoice.show fills the sheet and picks the first bound card, and without one the screen's
 * withdraw button setup takes over. With a card, confirm only opens the password pad, and
 * WithdrawPasswordListener does the actual withdrawal.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.BalanceWithdrawActivity;
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.BankCard;

import java.util.Map;

/** The withdraw screen's cards: none bound -> a new card first; otherwise the first bound card, confirm asks the password. */
public class WithdrawCardListCallback extends SignedCallback<BalanceWithdrawActivity> {
    public WithdrawCardListCallback(BalanceWithdrawActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.cardList = response.parseList("bank_cards", data, BankCard.class);
        activity.selectedCard = CardChoice.show(activity.cardList, activity.payTypeLayout, activity.selectedBankCardText,
                activity.bankCardLayout, new PayTypeLayout.PayTypeCallback() {
                    @Override
                    public void onSureClick(int position) {
                        // Sheet positions follow cardList order, so the position picks the same
                        // card.
                        activity.selectedCard = activity.cardList.get(position);
                        activity.selectedBankCardText.setText(CardChoice.name(activity.selectedCard));
                    }

                    @Override
                    public void onAddNewCard() {
                        activity.realNameRepository.getRealNameInfo(null, new WithdrawRealNameCallback(activity));
                    }
                });
        if (activity.selectedCard == null) {
            activity.setupWithdrawButton();
            return;
        }
        activity.bankCardLayout.setVisibility(View.VISIBLE);
        activity.confirmButton.setText("确认提现");
        // The amount keyboard is hidden before the pad shows, and the digits are cleared so that
        // input from an earlier attempt does not remain.
        activity.confirmButton.setOnClickListener(v -> {
            activity.keyBoard.hide(null);
            activity.identityVerifyLayout.passwordLayout.clearDigits();
            activity.identityVerifyLayout.show(null);
        });
    }
}
