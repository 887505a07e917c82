/*
 * Gives the verify screen's title back button the shared BackClickListener behaviour, bound to
 * that activity.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.VerifyQuestionOrderActivity;

import app.parking.ui.BackClickListener;

/**
 * Title back of VerifyQuestionOrderActivity: closes the screen.
 */
public class VerifyBackClickListener extends BackClickListener {

    public VerifyBackClickListener(VerifyQuestionOrderActivity activity) {
        super(activity);
    }
}
