/*
 * Broadcast receiver that makes the payment records screen reload its orders each time it fires.
 */
package core.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.ParkingFeeOrderListActivity;

/**
 * Reloads the payment records from the first page when an order changed.
 */
public class PaymentRecordReceiver extends BroadcastReceiver {

    public final ParkingFeeOrderListActivity activity;

    public PaymentRecordReceiver(ParkingFeeOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and extras are not read, so any broadcast it is registered for triggers the
        // reload.
        activity.loadOrders("");
    }
}
