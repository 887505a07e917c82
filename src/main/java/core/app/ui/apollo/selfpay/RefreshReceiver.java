/*
 * Calls activity.reload() for every broadcast it receives without checking the action, so the
 * IntentFilter it is registered with decides what triggers a reload.
 */
package core.app.ui.apollo.selfpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

/**
 * ACTION_REFRESH_RECORDS: the records changed elsewhere (paid, questioned), they reload.
 */
public class RefreshReceiver extends BroadcastReceiver {

    public final ParkingRecordsDiscountActivity activity;

    public RefreshReceiver(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reload();
    }
}
