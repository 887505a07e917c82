/*
 * Holds the two button actions of the SMS screen's identity-check dialog. The positive button
 * hands over to the screen's own goToClosingFlow.
 */
package shared.app.ui.wallet;

import com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity;

/** The identity-check failure dialog of the SMS screen: "确认注销" goes to closing the old real-name, "我再想想" stays. */
public class RetryDialogListener {
    public final SMSVerificationWithoutIdentity activity;

    public RetryDialogListener(SMSVerificationWithoutIdentity activity) {
        this.activity = activity;
    }

    public void onPositive() {
        SMSVerificationWithoutIdentity.goToClosingFlow(activity);
    }

    /**
     * Left empty, so the negative button adds no action of its own.
     */
    public void onNegative() {
    }
}
