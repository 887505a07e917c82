/*
 * Both methods enqueue the same asynchronous wallet-info request on the app's API client, built by
 * RequestBuilder with no parameters. The caller's callback receives the reply or the failure.
 */
package app.pay.wallet.api.balance;

import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.request.RequestBuilder;

import retrofit2.Callback;

/**
 * Loads the wallet info (balance, cards) from the server.
 */
public class WalletInfoLoader {

    public void getWalletInfo(Callback<ApiResponse> callback) {
        load(callback);
    }

    public void load(Callback<ApiResponse> callback) {
        AppUtils.getApiClient().create(WalletApi.class).getWalletInfo(RequestBuilder.build(null)).enqueue(callback);
    }
}
