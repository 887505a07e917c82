/*
 * Sets up the recharge screen once the card list arrives: CardChoice.show puts the cards and the
 * first bound one into the activity's shared fields, and the confirm button becomes either the
 * bind-card button or the order button. Creating an order stores orderId and bankCardId on the
 * activity, and BalanceRechargeActivity.recharge and RechargePasswordListener then pay with them.
 * The sheet callback and the order callback both change activity fields in place, so later taps
 * see the latest choice.
 */
package app.parking.ui.wallet;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.BalanceRechargeActivity;
import com.zaltelin.ui.wallet.preferences.PayTypeLayout;

import app.core.pay.api.wallet.WalletService;
import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;
import lib.sdk.net.model.BankCard;

import java.util.Map;

/**
 * The recharge screen's cards: none bound -> bind a card first; otherwise the first bound card is
 * chosen (the sheet picks another or a new card) and confirm makes a recharge order of the typed
 * amount, paid password-free when the server allows it, else after the password.
 */
public class RechargeCardListCallback extends SignedCallback<BalanceRechargeActivity> {
    public RechargeCardListCallback(BalanceRechargeActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.cardList = response.parseList("bank_cards", data, BankCard.class);
        activity.selectedCard = CardChoice.show(activity.cardList, activity.payTypeLayout, activity.selectedBankCardText,
                activity.bankCardLayout, new PayTypeLayout.PayTypeCallback() {
                    @Override
                    public void onSureClick(int position) {
                        // The position indexes cardList because CardChoice.show builds the sheet
                        // items in list order.
                        activity.selectedCard = activity.cardList.get(position);
                        activity.selectedBankCardText.setText(CardChoice.name(activity.selectedCard));
                    }

                    @Override
                    public void onAddNewCard() {
                        activity.realNameRepository.getRealNameInfo(null, new RechargeRealNameCallback(activity));
                    }
                });
        if (activity.selectedCard == null) {
            activity.setupBindCardButton();
            // Enabled whatever the amount; RechargeInputWatcher also keeps it enabled while no
            // card is chosen.
            activity.confirmButton.setEnabled(true);
            return;
        }
        activity.bankCardLayout.setVisibility(android.view.View.VISIBLE);
        activity.confirmButton.setText("确认充值");
        activity.confirmButton.setOnClickListener(v -> createOrder());
    }

    private void createOrder() {
        long fen = CardChoice.fen(activity.rechargeInput.getText());
        // fen is -1 for text that is no amount and 0 for "0" or "0.00", and both are refused here.
        if (fen <= 0) {
            showToast("请输入充值金额");
            return;
        }
        // A dealing status of 1 on the chosen card stops here, before any request.
        if (activity.selectedCard.getDealingStatus() == 1) {
            showToast(activity.getString(R.string.card_dealing_not_pay));
            return;
        }
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        AppUtils.getApiClient().create(WalletService.class)
                .createRecharge(SignUtils.buildRequestBody(MapBuilder.mapOf(1, "amount", String.valueOf(fen))))
                .enqueue(new SignedCallback<BalanceRechargeActivity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        activity.orderId = data.get("order_id");
                        // The card id is taken when the order answer arrives, so a card chosen in
                        // the sheet in the meantime is the one paid from.
                        activity.bankCardId = activity.selectedCard.getId();
                        // Pay type "0" pays at once without a password; any other value shows the
                        // cleared password pad, and RechargePasswordListener completes the
                        // payment.
                        if ("0".equals(data.get("pay_type"))) {
                            BalanceRechargeActivity.recharge(activity, activity.orderId, activity.bankCardId, false, "");
                        } else {
                            activity.identityVerifyLayout.passwordLayout.clearDigits();
                            activity.identityVerifyLayout.show(null);
                        }
                    }
                });
    }
}
