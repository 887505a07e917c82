/*
 * Adds password-box handling to the shared signed-reply flow: every server error and every failed
 * call empties the boxes. The lock-out codes also raise a one-button dialog whose confirm closes
 * the screen, while other codes keep the parent's toast.
 */
package common.net.api.callback;

import android.app.Activity;

import com.zaltelin.ui.wallet.preferences.PasswordLayout;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * Reply of a request that carried the pay password. A wrong password (50008) clears the boxes for
 * another try; a frozen account or too many wrong tries (50009, 50010, 50021) is told in a dialog
 * that closes the screen.
 */
public abstract class PasswordCheckCallback<A extends Activity> extends SignedCallback<A> {

    public PasswordLayout passwordLayout;

    protected PasswordCheckCallback(A activity, PasswordLayout passwordLayout) {
        super(activity);
        this.passwordLayout = passwordLayout;
    }

    @Override
    protected void onError(int code, String message) {
        // These codes skip the parent's toast; the dialog's confirm dismisses it and finishes the
        // activity.
        if (code == 50009 || code == 50010 || code == 50021) {
            AppUtils.showSingleButtonDialog(activity, null, "支付密码错误次数过多，请稍后再试", "知道了",
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    });
        } else {
            super.onError(code, message);
        }
        // This runs for every error code, lock-out ones included, so the boxes are empty whether
        // the user retries or leaves.
        passwordLayout.clearDigits();
    }

    @Override
    protected void onFailed() {
        // No toast is needed here, because the parent has already shown one before it calls
        // onFailed.
        passwordLayout.clearDigits();
    }
}
