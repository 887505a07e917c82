/*
 * Adds no behaviour to BackClickListener; it only limits the constructor to PleaseWaitingActivity.
 */
package base.app.ui;

import com.zaltelin.ui.PleaseWaitingActivity;

import app.parking.ui.BackClickListener;

/**
 * “敬请期待”页的返回键
 */
public class WaitingBackClickListener extends BackClickListener {

    public WaitingBackClickListener(PleaseWaitingActivity activity) {
        super(activity);
    }
}
