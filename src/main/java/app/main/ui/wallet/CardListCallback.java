/*
 * An empty handler for the add-card screen's card list request: onSuccess ignores the list, so the
 * reply matters only for what SignedCallback does with every response.
 */
package app.main.ui.wallet;

import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * Card list request of the add-card screen: its reply ends the loading wait the screen shows
 * while the request runs (SignedCallback closes the dialog and reports errors).
 */
public class CardListCallback extends SignedCallback<AddBankCardWithoutIdentity> {

    public CardListCallback(AddBankCardWithoutIdentity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        // the list is not shown on this screen
    }
}
