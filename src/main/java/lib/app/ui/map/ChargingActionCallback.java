/*
 * Holds the targets of the two charge choices on the charging station map. One starts the scan
 * screen for a result; the other only shows a message through the layout.
 */
package lib.app.ui.map;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.ui.QrCodeActivity;
import com.zaltelin.ui.preferences.ChargingStationMapLayout;

/**
 * The charging map's charge choices: scanning opens the scan screen with the plug-in reminder
 * (its code comes back as request 9); charging by pile number is not connected.
 */
public class ChargingActionCallback {

    public final ChargingStationMapLayout layout;

    public ChargingActionCallback(ChargingStationMapLayout layout) {
        this.layout = layout;
    }

    public void onScan() {
        // The cast requires the layout's context to be an activity, because startActivityForResult
        // exists only there. The "from" extra marks the scan as a charging one.
        Activity activity = (Activity) layout.context;
        activity.startActivityForResult(new Intent(activity, QrCodeActivity.class).putExtra("from", "charging"), 9);
    }

    public void onCharge() {
        layout.showMessage("企业未对接！");
    }
}
