/*
 * Back-key handler for the points record screen; it adds nothing to BackClickListener except tying
 * it to IntegralActivity.
 */
package shared.app.ui;

import com.zaltelin.ui.IntegralActivity;

import app.parking.ui.BackClickListener;

/**
 * 积分记录的返回键
 */
public class IntegralBackClickListener extends BackClickListener {

    public IntegralBackClickListener(IntegralActivity activity) {
        super(activity);
    }
}
