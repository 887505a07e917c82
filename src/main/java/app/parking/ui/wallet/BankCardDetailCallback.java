/*
 * Fills the card detail screen from a signed response: the "bank_card" entry holds the card as a
 * JSON string that Gson turns into a BankCard, and the other entries are plain strings read
 * straight from the data map.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BankCardDetailActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.money.format.util.MoneyUtils;
import lib.sdk.net.model.BankCard;

import java.util.Map;

/** The server's card detail: the masked number, "处理中" while binding, the bank phone and the limits. */
public class BankCardDetailCallback extends SignedCallback<BankCardDetailActivity> {
    public BankCardDetailCallback(BankCardDetailActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        BankCard card = new com.google.gson.Gson().fromJson(data.get("bank_card"), BankCard.class);
        activity.cardLayout.setCardNum("**** **** **** " + card.getCardTail());
        // Only STATUS_BINDING shows the processing mark; every other status clears it.
        activity.cardLayout.setCardProcessing(card.getStatus() == BankCard.STATUS_BINDING);
        activity.binding.mobileText.setText("预留手机号 " + data.get("mobile"));
        // Both limits must be present decimal integers in cents, or Long.parseLong throws.
        activity.binding.limitText.setText("单笔限额¥" + MoneyUtils.formatCents(Long.parseLong(data.get("single_limit")))
                + "  每日限额¥" + MoneyUtils.formatCents(Long.parseLong(data.get("day_limit"))));
    }
}
