/*
 * Handles the signed reply for the card list. It parses "bank_cards" from the reply, installs a
 * new adapter on the activity and records whether any card exists. That flag then decides which of
 * the list, the no-card page and the title add button are shown.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletBankCardActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.app.ui.wallet.adapter.BankCardAdapter;
import lib.sdk.net.model.BankCard;

import java.util.List;
import java.util.Map;

/**
 * Wallet info of the bank card list: fills the list, or shows the no-card page when there is no
 * card. The add button of the title shows only with cards (the no-card page has its own).
 */
public class BankCardInfoCallback extends SignedCallback<WalletBankCardActivity> {

    public BankCardInfoCallback(WalletBankCardActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        List<BankCard> cards = response.parseList("bank_cards", data, BankCard.class);
        // Each reply replaces the adapter rather than updating it, so a reload shows exactly the
        // latest list.
        activity.bankCardAdapter = new BankCardAdapter(activity, cards);
        activity.bankCardList.setAdapter(activity.bankCardAdapter);
        activity.hasBankCard = !cards.isEmpty();
        // The list and the no-card page are always shown opposite to each other. For example, zero
        // cards hides the list and the title add button and shows the no-card page.
        activity.noCardLayout.setVisibility(activity.hasBankCard ? View.GONE : View.VISIBLE);
        activity.bankCardList.setVisibility(activity.hasBankCard ? View.VISIBLE : View.GONE);
        activity.addCardButton.setVisibility(activity.hasBankCard ? View.VISIBLE : View.GONE);
    }
}
