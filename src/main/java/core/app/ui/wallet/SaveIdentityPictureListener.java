/*
 * Finishes a back-side ID photo upload on the photo screen, mirroring the front-side listener but
 * writing backPath and the negative image and label. Both outcomes close the progress dialog.
 */
package core.app.ui.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

import core.app.util.AppUtils;
import core.sdk.network.api.upload.ImageUploadService;

/**
 * Upload of the ID card's back side: the uploaded picture's address is kept as backPath and the photo
 * replaces the placeholder.
 */
public class SaveIdentityPictureListener implements ImageUploadService.UploadListener {

    public UploadIdentityPicActivity activity;

    public SaveIdentityPictureListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        AppUtils.dismissProgressDialog();
        // Stored before decoding so the address survives a failed decode. The photo comes from the
        // activity's current picturePath, scaled to its width and height.
        activity.backPath = url;
        Bitmap bitmap = AppUtils.decodeSampledBitmap(activity.picturePath, activity.width, activity.height);
        if (bitmap != null) {
            activity.negativeImage.setPadding(0, 0, 0, 0);
            activity.negativeImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity.negativeImage.setImageBitmap(bitmap);
        }
        // The placeholder label is hidden even when no bitmap could be shown.
        activity.negativeTextView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        AppUtils.dismissProgressDialog();
        Toast.makeText(activity, "上传失败：" + message, Toast.LENGTH_SHORT).show();
    }
}
