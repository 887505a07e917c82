/*
 * Broadcast receiver tied to one single arrears order screen; any broadcast it gets calls the
 * activity's loadFeeDetail, ignoring the intent's action and extras, so the registration's filter
 * alone decides when it fires.
 */
package modules.parking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.ArrearageSingleDetailActivity;

/**
 * Reloads the single arrears order detail when a payment changed it.
 */
public class ArrearageSingleDetailRefreshReceiver extends BroadcastReceiver {

    public final ArrearageSingleDetailActivity activity;

    public ArrearageSingleDetailRefreshReceiver(ArrearageSingleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadFeeDetail();
    }
}
