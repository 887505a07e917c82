package modules.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.SMSVerificationWithIdentity;

/** Back arrow of the bank SMS screen: closes it. */
public class BackClickListener implements View.OnClickListener {
    public android.app.Activity activity;

    public BackClickListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
