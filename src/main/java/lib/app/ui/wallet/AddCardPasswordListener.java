/*
 * When the password boxes are full, shows a progress dialog and sends the password to the server's
 * pay password check. The base PasswordCheckCallback receives the activity and its password
 * layout; only its success hook is overridden here. On success the add-card screen opens and this
 * screen finishes, and "source" is carried from this screen's intent to the next.
 */
package lib.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.AddBankCardWithIdentity;
import com.zaltelin.ui.wallet.IdentityVerificationAddCardActivity;
import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import common.net.api.callback.PasswordCheckCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.service.password.PayPasswordService;
import core.app.util.AppUtils;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/** The pay password checked by the server before adding a card; right -> the add-card screen (its "source"). */
public class AddCardPasswordListener implements PasswordLayout.OnPasswordCompleteListener {
    public IdentityVerificationAddCardActivity activity;

    public AddCardPasswordListener(IdentityVerificationAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // The dialog is shown before the request is queued; this class never closes it.
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // RequestBuilder turns the single-entry map into the request. enqueue sends the call
        // asynchronously, and the reply arrives in the callback.
        AppUtils.getApiClient().create(PayPasswordService.class).verifyPayPassword(RequestBuilder.build(params))
                .enqueue(new PasswordCheckCallback<IdentityVerificationAddCardActivity>(activity, activity.passwordLayout) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        Intent intent = new Intent(activity, AddBankCardWithIdentity.class);
                        // Passes on the caller's source, or 2 when none was given, which is also
                        // the value the pre-add check puts on this screen.
                        intent.putExtra("source", activity.getIntent().getIntExtra("source", 2));
                        activity.startActivity(intent);
                        // Finishing removes the password screen from the back stack, so going back
                        // from the add-card screen skips it.
                        activity.finish();
                    }
                });
    }
}
