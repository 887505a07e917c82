/*
 * Handles the retry button of the recognition-failure dialog. It closes the dialog, sets useCamera
 * back to true and reopens the pick dialog, so the OCR camera path is taken again.
 */
package core.app.ui.wallet;

import android.content.DialogInterface;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

/**
 * "重试" of a failed ID card recognition: the card is photographed again with the OCR camera.
 */
public class RetryRecognizeListener implements DialogInterface.OnClickListener {

    public UploadIdentityPicActivity activity;

    public RetryRecognizeListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.useCamera = true;
        activity.showPickDialog();
    }
}
