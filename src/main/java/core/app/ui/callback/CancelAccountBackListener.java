package core.app.ui.callback;

import android.view.View;

import com.zaltelin.ui.wallet.SMSVerificationCancelAccountActivity;

/** Back arrow of the cancel SMS screen: closes it (the wallet stays). */
public class CancelAccountBackListener implements View.OnClickListener {
    public SMSVerificationCancelAccountActivity activity;

    public CancelAccountBackListener(SMSVerificationCancelAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
