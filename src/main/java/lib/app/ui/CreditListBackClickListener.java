/*
 * Back button of the credit score detail list; it uses BackClickListener's handling for that
 * activity.
 */
package lib.app.ui;

import com.zaltelin.ui.UserCreditListActivity;

import app.parking.ui.BackClickListener;

/**
 * 信用分明细的返回键
 */
public class CreditListBackClickListener extends BackClickListener {

    public CreditListBackClickListener(UserCreditListActivity activity) {
        super(activity);
    }
}
