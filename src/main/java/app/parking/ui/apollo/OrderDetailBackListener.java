/*
 * Back button of the order detail screen; it only binds BackClickListener to the given activity.
 */
package app.parking.ui.apollo;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/** The back button of a legacy month card order screen: leaves it. */
public class OrderDetailBackListener extends BackClickListener {
    public OrderDetailBackListener(Activity activity) {
        super(activity);
    }
}
