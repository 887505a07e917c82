/*
 * Confirm action for an AgreementOverTimeDialog that hands the held activity to
 * AppUtils.openLocationSettings, which does the launch; the class keeps no other state.
 */
package lib.app.ui;

import android.app.Activity;

import core.app.util.AppUtils;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

/**
 * "去开启" of the GPS prompt: opens the system location settings.
 */
public class OpenLocationSettingsListener implements AgreementOverTimeDialog.OnConfirmListener {

    public final Activity activity;

    public OpenLocationSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppUtils.openLocationSettings(activity);
    }
}
