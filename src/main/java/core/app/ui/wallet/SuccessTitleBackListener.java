/*
 * Finishes the withdrawal result activity when its title bar's back arrow is tapped, with no
 * prompt and no result set.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WithdrawSuccessActivity;

/** Back arrow of the result page: closes it. */
public class SuccessTitleBackListener implements View.OnClickListener {
    public WithdrawSuccessActivity activity;

    public SuccessTitleBackListener(WithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
