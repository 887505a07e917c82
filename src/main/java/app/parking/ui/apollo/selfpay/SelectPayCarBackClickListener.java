/*
 * Title back button of the car choice screen; closing it is handled by BackClickListener bound to
 * that activity.
 */
package app.parking.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.SelectPayCarActivity;

import app.parking.ui.BackClickListener;

/**
 * Title back of SelectPayCarActivity: closes the screen.
 */
public class SelectPayCarBackClickListener extends BackClickListener {

    public SelectPayCarBackClickListener(SelectPayCarActivity activity) {
        super(activity);
    }
}
