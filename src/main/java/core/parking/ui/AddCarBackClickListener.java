/*
 * Title back button of AddCarActivity: it runs the activity's goBack, then closes this screen.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.AddCarActivity;

/**
 * The title's back button: back to the screen the plate was added for, this one closes.
 */
public class AddCarBackClickListener implements View.OnClickListener {

    public final AddCarActivity activity;

    public AddCarBackClickListener(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // goBack is called first, while the screen is still open.
        activity.goBack();
        activity.finish();
    }
}
