/*
 * Passes a pay result broadcast to the submit screen's onNewIntent, so a result that comes as a
 * broadcast runs through the same code as an intent delivered to the activity.
 */
package app.parking.ui.apollo.selfpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * A pay result broadcast (payType, payErrCode) is handled as the pay app's return to the screen.
 */
public class PayResultReceiver extends BroadcastReceiver {

    public final ParkingRecordsSubmitOrderActivity activity;

    public PayResultReceiver(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onNewIntent(intent);
    }
}
