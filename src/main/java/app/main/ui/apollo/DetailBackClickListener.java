/*
 * Adds nothing to BackClickListener; it only passes the activity to it.
 */
package app.main.ui.apollo;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/** Leaves the bought month card detail. */
public class DetailBackClickListener extends BackClickListener {

    public DetailBackClickListener(Activity activity) {
        super(activity);
    }
}
