/*
 * After the server's agreement check succeeds, decides whether the cashier pays without a password
 * and sets payContext's pay type to match: 0 means password-free and 1 means password. The card
 * id, version code and protocol type are held as given.
 */
package app.ui.walletpay;

import com.zaltelin.ui.wallet.WalletPayActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * The agreement check before paying: password-free when small-amount payment is on and the order
 * within its limit (the paying sheet, no password; a lapsed agreement is refused by the server);
 * otherwise the password sheet.
 */
public class PayCallback extends SignedCallback<WalletPayActivity> {
    public final String cardId, versionCode;
    public final int protocolType;

    public PayCallback(WalletPayActivity activity, String cardId, String versionCode, int protocolType) {
        super(activity);
        this.cardId = cardId;
        this.versionCode = versionCode;
        this.protocolType = protocolType;
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // A missing limit counts as 0. For example, with small_amount_open "1" and limit "5000",
        // an amount of 3000 is password-free but 6000 is not.
        long limit = Long.parseLong(data.containsKey("small_amount_limit") ? data.get("small_amount_limit") : "0");
        boolean free = "1".equals(data.get("small_amount_open")) && activity.payContext.getAmount() <= limit;
        activity.payContext.setPayType(free ? 0 : 1);
        if (free) {
            // Password-free: the sheet is shown in its loading state and the payment is submitted
            // at once with an empty password.
            activity.notNeedPasswordLayout.show(null);
            activity.notNeedPasswordLayout.startLoading();
            activity.submitPayment("");
        } else {
            // Digits from an earlier attempt are cleared before the password sheet opens again.
            activity.identityVerifyLayout.passwordLayout.clearDigits();
            activity.identityVerifyLayout.show(null);
        }
    }
}
