/*
 * Records on the ID photo screen whether the OCR camera may be used, by setting the activity's
 * shared useCamera flag from the outcome of the licence check.
 */
package core.app.ui.wallet;

import android.widget.Toast;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

import core.ocr.support.auth.license.LicenseUtils;

/**
 * Result of loading the OCR camera's ID card model: with it the sides are photographed with the
 * OCR camera; without it the photo is taken or picked through the pick dialog, and the user is
 * told.
 */
public class LicenseListener implements LicenseUtils.LicenseListener {

    public UploadIdentityPicActivity activity;

    public LicenseListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.useCamera = true;
    }

    @Override
    public void onError(int status) {
        activity.useCamera = false;
        // useCamera is already cleared before the toast, which carries the status number in
        // brackets so the failing status is visible.
        Toast.makeText(activity, "身份证识别授权失败(" + status + ")", Toast.LENGTH_SHORT).show();
    }
}
