/*
 * Click handler that only finishes the held ConfirmPayPwdActivity; it sets no result, so the
 * caller gets nothing back from this screen.
 */
package lib.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.ConfirmPayPwdActivity;

/** "返回" of the second entry: back to the first one. */
public class ConfirmBackClickListener implements View.OnClickListener {
    public ConfirmPayPwdActivity activity;

    public ConfirmBackClickListener(ConfirmPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
