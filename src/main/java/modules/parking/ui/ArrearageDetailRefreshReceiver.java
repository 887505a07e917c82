/*
 * Broadcast receiver tied to one arrears detail activity; each broadcast it gets makes that
 * activity reload its fee through loadFee, without reading the intent's action or extras.
 */
package modules.parking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.ArrearageDetailActivity;

/**
 * Reloads the merged arrears detail when a payment changed it.
 */
public class ArrearageDetailRefreshReceiver extends BroadcastReceiver {

    public final ArrearageDetailActivity activity;

    public ArrearageDetailRefreshReceiver(ArrearageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadFee();
    }
}
