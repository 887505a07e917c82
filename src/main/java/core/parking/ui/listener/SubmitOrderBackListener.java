/*
 * Binds the shared BackClickListener to the submit order screen, passing the activity on to it.
 */
package core.parking.ui.listener;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/** The submit screen's back button: leaves it. */
public class SubmitOrderBackListener extends BackClickListener {
    public SubmitOrderBackListener(Activity activity) {
        super(activity);
    }
}
