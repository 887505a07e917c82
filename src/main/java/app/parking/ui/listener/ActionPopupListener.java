/*
 * Starts the QR scan screen from the bike map's context, tagged with from=bicycle, and expects a
 * result under request code 9.
 */
package app.parking.ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.ui.QrCodeActivity;
import com.zaltelin.ui.preferences.SharedBicycleMapLayout;

/**
 * The bike map's scan choice: opens the scan screen (its code comes back as request 9).
 */
public class ActionPopupListener {

    public final SharedBicycleMapLayout layout;

    public ActionPopupListener(SharedBicycleMapLayout layout) {
        this.layout = layout;
    }

    public void onScan() {
        // The layout's context must be an Activity, since the cast fails otherwise.
        Activity activity = (Activity) layout.context;
        activity.startActivityForResult(new Intent(activity, QrCodeActivity.class).putExtra("from", "bicycle"), 9);
    }
}
