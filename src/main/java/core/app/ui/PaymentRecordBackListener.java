/*
 * Click listener for the payment records' title back button; it closes the payment flow's screens
 * through BaseActivity.finishCloseableActivities instead of finishing only this one.
 */
package core.app.ui;

import android.view.View;

import com.zaltelin.ui.base.BaseActivity;

/**
 * Title back of the payment records: like the back key, closes the screens of the payment flow.
 */
public class PaymentRecordBackListener implements View.OnClickListener {

    public final BaseActivity activity;

    public PaymentRecordBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishCloseableActivities();
    }
}
