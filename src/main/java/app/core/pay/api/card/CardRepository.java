/*
 * Builds the card-list query from the two filters and passes it through RequestHelper. It then
 * enqueues the request on the app's API client, so the callback gets the reply asynchronously.
 */
package app.core.pay.api.card;

import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;
import core.payment.wallet.request.RequestHelper;
import sdk.wallet.api.card.BankCardListApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

/** The wallet's cards (bank_cards) of the given certify states, in the given order. */
public class CardRepository {
    public void getBankCardList(String certifyStatus, String orderBy, Callback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("certify_status", certifyStatus);
        params.put("order_by", orderBy);
        // The map goes through buildRequestParams before withQuery; a null certifyStatus or
        // orderBy is stored in the HashMap as a null value.
        AppUtils.getApiClient().create(BankCardListApi.class).withQuery(RequestHelper.buildRequestParams(params)).enqueue(callback);
    }
}
