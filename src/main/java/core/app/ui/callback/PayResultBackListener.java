package core.app.ui.callback;

import android.view.View;

import com.zaltelin.ui.wallet.PayResultActivity;

/** The result page's back arrow: as the back key (reports the result, closes). */
public class PayResultBackListener implements View.OnClickListener {
    public PayResultActivity activity;

    public PayResultBackListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
