/*
 * Cancel handler of the GPS prompt on the main screen. It toasts the location failure, using the
 * AMapLocation that was captured when the prompt was built.
 */
package lib.app.ui;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.zaltelin.ui.MainActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "取消" of the GPS prompt: the location service stays off, so the user is told why the fix
 * failed (the failure's own text).
 */
public class LocationCancelListener implements AgreementOverTimeDialog.OnCancelListener {

    public final MainActivity activity;
    public final AMapLocation location;

    public LocationCancelListener(MainActivity activity, AMapLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onCancel() {
        // A null location or an empty error text gives the bare failure message; otherwise the
        // reason is appended after the full-width colon.
        String reason = location != null ? location.getErrorInfo() : null;
        Toast.makeText(activity, reason == null || reason.length() == 0 ? "定位失败" : "定位失败：" + reason,
                Toast.LENGTH_SHORT).show();
    }
}
