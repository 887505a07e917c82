/*
 * Confirm action for an AgreementOverTimeDialog that launches the system developer options screen
 * from the held activity.
 */
package lib.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "设置" of the "不保留活动" warning: opens the developer options, where the user can turn it off.
 */
public class OpenDevSettingsListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final Activity activity;

    public OpenDevSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The intent names no component, so the system resolves which screen opens; the activity
        // only does the launching.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }
}
