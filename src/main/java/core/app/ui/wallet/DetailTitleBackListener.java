/*
 * Click listener for the bill detail title's back arrow; it finishes the detail activity without
 * setting a result, returning to the previous screen.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.WalletTradeDetailActivity;

/**
 * Back arrow of the bill details.
 */
public class DetailTitleBackListener implements View.OnClickListener {

    public WalletTradeDetailActivity activity;

    public DetailTitleBackListener(WalletTradeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
