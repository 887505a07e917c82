/*
 * Back button listener for the purchase screen; all of its behaviour comes from BackClickListener
 * bound to the given activity.
 */
package app.parking.ui.apollo;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/** The purchase screen's back button: leaves it. */
public class DetailBackListener extends BackClickListener {
    public DetailBackListener(Activity activity) {
        super(activity);
    }
}
