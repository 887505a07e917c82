/*
 * Logs and discards a rejected frame without throwing, unlike ThreadPoolExecutor's default abort
 * policy, so a busy decoder never disturbs the preview callback.
 */
package base.app.scan;

import android.util.Log;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drops a preview frame that arrives while the decoder is busy; the next frame is read instead.
 */
public class ScanRejectedHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable frame, ThreadPoolExecutor executor) {
        Log.d("ScanManager", "decoder busy, frame dropped");
    }
}
