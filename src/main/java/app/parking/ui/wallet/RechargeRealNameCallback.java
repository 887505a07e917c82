/*
 * Continues the recharge sheet's add-card choice: the real-name info in the reply decides, through
 * CardChoice.addCard, which card-adding screen opens, and 8 is passed on as its source extra.
 */
package app.parking.ui.wallet;

import com.zaltelin.ui.wallet.BalanceRechargeActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import lib.sdk.net.model.RealNameInfo;

import java.util.Map;

/** A new card for the screen (source 8): with the identity on file, or opening the wallet first. */
public class RechargeRealNameCallback extends SignedCallback<BalanceRechargeActivity> {
    public RechargeRealNameCallback(BalanceRechargeActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        CardChoice.addCard(activity, response.getData(data, RealNameInfo.class), 8);
    }
}
