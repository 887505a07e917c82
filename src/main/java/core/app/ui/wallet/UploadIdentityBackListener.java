/*
 * Leaves the ID photo screen when its back arrow is tapped, by finishing the activity, whether or
 * not the uploads have completed.
 */
package core.app.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

/**
 * Back arrow of the ID photo screen.
 */
public class UploadIdentityBackListener implements View.OnClickListener {

    public UploadIdentityPicActivity activity;

    public UploadIdentityBackListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
