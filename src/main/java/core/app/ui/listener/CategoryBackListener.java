package core.app.ui.listener;

import android.app.Activity;

import app.parking.ui.BackClickListener;

/** The category screen's back button: leaves it. */
public class CategoryBackListener extends BackClickListener {
    public CategoryBackListener(Activity activity) {
        super(activity);
    }
}
