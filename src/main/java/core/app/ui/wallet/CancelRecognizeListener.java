/*
 * Dialog button listener for a failed ID card recognition. It dismisses the dialog first, then
 * calls the activity's static resetImages with its own activity, so the user can take the photos
 * again.
 */
package core.app.ui.wallet;

import android.content.DialogInterface;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

/**
 * "取消" of a failed ID card recognition: both sides are cleared to start again.
 */
public class CancelRecognizeListener implements DialogInterface.OnClickListener {

    public UploadIdentityPicActivity activity;

    public CancelRecognizeListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UploadIdentityPicActivity.resetImages(activity);
    }
}
