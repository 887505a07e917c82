/*
 * By default, returns the text with RESULT_OK under the extra qrCode and finishes. The surface
 * view's context is cast to Activity, so that view must belong to an activity.
 */
package base.app.scan.result;

import android.app.Activity;
import android.content.Intent;

import base.app.scan.ScanManager;

/**
 * Gets the text of the code read. By default the scan screen hands it to the screen that opened
 * it (result OK, extra "qrCode") and closes.
 */
public interface ScanResultCallback {

    default void onScanResult(ScanManager manager, String text) {
        Activity activity = (Activity) manager.surfaceView.getContext();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("qrCode", text));
        activity.finish();
    }
}
