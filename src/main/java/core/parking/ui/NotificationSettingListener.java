/*
 * Confirm action of the notifications-off dialog on ParkingMsgActivity. It opens the system
 * settings page for this app.
 */
package core.parking.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.zaltelin.ui.ParkingMsgActivity;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * 通知未开启提示的“设置”：打开本应用的通知设置页
 */
public class NotificationSettingListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final ParkingMsgActivity activity;

    public NotificationSettingListener(ParkingMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent;
        // Android O (API 26) and later have a per-app notification settings screen, which takes
        // the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // 低版本没有通知设置页，打开应用详情
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the app details screen at this app.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
