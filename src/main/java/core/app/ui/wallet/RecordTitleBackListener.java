/*
 * Closes the bill list when its title bar's back arrow is tapped, by finishing the activity with
 * no prompt.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletTradeRecordActivity;

/**
 * Back arrow of the bill list.
 */
public class RecordTitleBackListener implements View.OnClickListener {

    public WalletTradeRecordActivity activity;

    public RecordTitleBackListener(WalletTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
