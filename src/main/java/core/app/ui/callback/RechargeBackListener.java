package core.app.ui.callback;

import android.view.View;

import com.zaltelin.ui.wallet.RechargeSuccessActivity;

/** Back arrow of the result page: closes it. */
public class RechargeBackListener implements View.OnClickListener {
    public RechargeSuccessActivity activity;

    public RechargeBackListener(RechargeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
