/*
 * Sends the withdrawal once the pay password pad is complete: it reads the typed amount in fen,
 * signs a request with the amount, the chosen card's id and the password, and shows a progress
 * dialog while it waits. Success resets the password input and replaces the withdraw screen with
 * the success page; an error resets the password input before the base handling runs.
 */
package app.parking.ui.wallet;

import android.content.Intent;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.BalanceWithdrawActivity;
import com.zaltelin.ui.wallet.WithdrawSuccessActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import app.core.pay.api.wallet.WalletService;
import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import java.util.HashMap;
import java.util.Map;

/** The password typed: withdraw the amount to the chosen card, then the result page. */
public class WithdrawPasswordListener implements PasswordLayout.OnPasswordCompleteListener {
    public BalanceWithdrawActivity activity;

    public WithdrawPasswordListener(BalanceWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        activity.identityVerifyLayout.hide(null);
        // The amount is read here, after the pad closes, and kept final so the success page gets
        // exactly the fen string that was sent, such as "1250" for "12.5".
        final String fen = String.valueOf(CardChoice.fen(activity.withdrawInput.getText()));
        HashMap<String, String> params = MapBuilder.mapOf("amount", fen, "bank_card_id", activity.selectedCard.getId());
        // The password goes into the same map, so it reaches the signed request body together with
        // the amount and the card id.
        params.put("password", password);
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        AppUtils.getApiClient().create(WalletService.class).withdraw(SignUtils.buildRequestBody(params))
                .enqueue(new SignedCallback<BalanceWithdrawActivity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        AppUtils.resetPasswordInput();
                        Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
                        intent.putExtra("amount", fen);
                        // The card tail and bank code come from the selected card as it is when
                        // the reply arrives.
                        intent.putExtra("card_id_tail", activity.selectedCard.getCardTail());
                        intent.putExtra("bank_code", activity.selectedCard.getBankCode());
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    protected void onError(int code, String message) {
                        AppUtils.resetPasswordInput();
                        super.onError(code, message);
                    }
                });
    }
}
