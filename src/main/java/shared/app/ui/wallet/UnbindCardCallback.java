/*
 * Handles the answer to unbinding a bank card that was sent with the typed password. Every outcome
 * other than success clears the typed digits, so a new try starts from empty boxes.
 */
package shared.app.ui.wallet;

import android.view.View;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.BankCardDetailActivity;
import com.zaltelin.ui.wallet.UnbindBankCardActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.util.AppUtils;

import java.util.Map;

/** The unbind's answer: done -> back to the card list; a wrong password -> the tip, typed again; locked -> the notice. */
public class UnbindCardCallback extends SignedCallback<UnbindBankCardActivity> {
    public UnbindCardCallback(UnbindBankCardActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        showToast("解绑成功");
        // Both the card detail screen and the unbind screen are closed in one call.
        activity.finishActivitiesOfClasses(BankCardDetailActivity.class, UnbindBankCardActivity.class);
    }

    @Override
    protected void onError(int code, String message) {
        activity.passwordLayout.clearDigits();
        // These three codes get a modal notice with the repeat-error text. Every other code shows
        // the formatted message in the inline tip.
        if (code == 50009 || code == 50010 || code == 50021) {
            AppUtils.showConfirmDialog(activity, null, activity.getString(R.string.pwd_error_repeat), true, dialog -> dialog.dismiss());
        } else {
            activity.errorTip.setText(ApiResponse.formatErrorMessage(code, message));
            activity.errorTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFailed() {
        activity.passwordLayout.clearDigits();
    }
}
