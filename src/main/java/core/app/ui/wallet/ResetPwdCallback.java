/*
 * Handles the signed reply to setting a new pay password during the find-password flow. It closes
 * that flow's screens on success or on an expired temp code.
 */
package core.app.ui.wallet;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.WalletSettingFindPwdByIDActivity;
import com.zaltelin.ui.wallet.WalletSettingFindPwdByMsgActivity;
import com.zaltelin.ui.wallet.WalletSettingIdentityNewPwdActivity;
import com.zaltelin.ui.wallet.WalletSettingSetNewPwdActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;

import java.util.Map;

/**
 * Reply of the password reset: on success the find-password screens close; an expired temp code
 * (50017) sends the user back to the ID check; other errors are shown and the entry cleared.
 */
public class ResetPwdCallback extends SignedCallback<WalletSettingIdentityNewPwdActivity> {

    public ResetPwdCallback(WalletSettingIdentityNewPwdActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        showToast("支付密码设置成功");
        // All four find-password screens close, including the ID one, so the user lands on
        // whatever opened the flow.
        activity.finishActivitiesOfClasses(WalletSettingIdentityNewPwdActivity.class, WalletSettingSetNewPwdActivity.class,
                WalletSettingFindPwdByMsgActivity.class, WalletSettingFindPwdByIDActivity.class);
    }

    @Override
    protected void onError(int code, String message) {
        // The boxes are cleared for every error before branching, so the user re-enters from empty
        // whatever the code.
        activity.passwordLayout.clearDigits();
        if (code == 50017) {
            // The alert can't be cancelled, so its button is the only way out. It finishes three
            // screens but leaves WalletSettingFindPwdByIDActivity open, which is where the user
            // ends up.
            AppUtils.showAlertDialog(activity, null, activity.getString(R.string.reset_pwd_over_time), false,
                    dialog -> {
                        dialog.dismiss();
                        activity.finishActivitiesOfClasses(WalletSettingIdentityNewPwdActivity.class,
                                WalletSettingSetNewPwdActivity.class, WalletSettingFindPwdByMsgActivity.class);
                    });
        } else {
            // Other codes get SignedCallback's default handling.
            super.onError(code, message);
        }
    }
}
