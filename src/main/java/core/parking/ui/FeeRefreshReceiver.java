/*
 * Broadcast receiver tied to a ParkingFeeDetailActivity. On any intent it calls loadFeeDetail,
 * except when the activity is offline.
 */
package core.parking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.ParkingFeeDetailActivity;

/**
 * Reloads the parking fee detail when the fee changed. An offline order is shown from the order
 * passed in and has nothing to reload.
 */
public class FeeRefreshReceiver extends BroadcastReceiver {

    public final ParkingFeeDetailActivity activity;

    public FeeRefreshReceiver(ParkingFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are never read. Which broadcasts arrive depends only on
        // how the receiver is registered.
        if (!activity.isOffline()) {
            activity.loadFeeDetail();
        }
    }
}
