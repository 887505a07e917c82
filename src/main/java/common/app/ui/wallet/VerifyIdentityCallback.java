/*
 * After the ID check of the find-password flow succeeds, it opens the SMS step by class name.
 */
package common.app.ui.wallet;

import android.content.Intent;

import com.zaltelin.ui.wallet.WalletSettingFindPwdByIDActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

import java.util.Map;

/**
 * ID check of the find-password flow: the next step (SMS code) gets the temporary code.
 */
public class VerifyIdentityCallback extends SignedCallback<WalletSettingFindPwdByIDActivity> {

    public VerifyIdentityCallback(WalletSettingFindPwdByIDActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zaltelin.ui.wallet.WalletSettingFindPwdByMsgActivity");
        // The temporary code from the answer travels as the tempCode extra. The ID screen is not
        // finished here, so going back returns to it.
        intent.putExtra("tempCode", data.get("temp_code"));
        activity.startActivity(intent);
    }
}
