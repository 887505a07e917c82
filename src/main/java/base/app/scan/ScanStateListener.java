/*
 * Implementers may override the single method; by default it only logs at debug level under the
 * ScanManager tag.
 */
package base.app.scan;

import android.util.Log;

/**
 * Told when scanning starts and when a code has been read (by default it logs).
 */
public interface ScanStateListener {

    default void onScanStateChanged(boolean scanning) {
        Log.d("ScanManager", scanning ? "scanning" : "code read");
    }
}
