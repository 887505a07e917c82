/*
 * Title back button of AddCarLicenseActivity. How much closes depends on where the screen was
 * opened from.
 */
package core.parking.ui;

import android.view.View;

import com.zaltelin.ui.AddCarLicenseActivity;

/**
 * The title's back button, as the back key: from a parking record only this screen closes,
 * otherwise the closeable screens do (back to the main screen).
 */
public class LicenseBackClickListener implements View.OnClickListener {

    public final AddCarLicenseActivity activity;

    public LicenseBackClickListener(AddCarLicenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RecordsCarClickListener opens this screen with from_where set to parking_record. In that
        // case only this screen closes, returning to the records.
        if ("parking_record".equals(activity.fromWhere)) {
            activity.finish();
        } else {
            // Any other origin closes every screen the activity counts as closeable.
            activity.finishCloseableActivities();
        }
    }
}
