package core.app.ui.callback;

import android.content.Intent;

import com.zaltelin.ui.wallet.OpenFreePwdAuthenticationActivity;
import com.zaltelin.ui.wallet.OpenFreePwdSuccessActivity;

import common.net.api.callback.PasswordCheckCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * The password step of opening password-free payment: once the application checks out, the
 * entered pay password authorises it (PayAuthApi); that reply opens the success screen.
 */
public class AuthenticationCallback extends PasswordCheckCallback<OpenFreePwdAuthenticationActivity> {

    public String password;

    public AuthenticationCallback(OpenFreePwdAuthenticationActivity activity, String password) {
        super(activity, activity.passwordLayout);
        this.password = password;
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        if (password != null) {
            String entered = password;
            password = null;
            activity.requester.authenticate(Integer.parseInt(data.get("biz_type")), Integer.parseInt(data.get("limit")), entered, this);
        } else {
            activity.startActivity(new Intent(activity, OpenFreePwdSuccessActivity.class));
        }
    }
}
