/*
 * Finishes a front-side ID photo upload on the photo screen. Both outcomes close the progress
 * dialog. Success stores the returned address and shows the local file from the activity's
 * picturePath, sampled to its width and height.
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
 * Upload of the ID card's front side: the uploaded picture's address is kept as frontPath and the photo
 * replaces the placeholder.
 */
public class LoadIdentityPictureListener implements ImageUploadService.UploadListener {

    public UploadIdentityPicActivity activity;

    public LoadIdentityPictureListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url) {
        AppUtils.dismissProgressDialog();
        // Stored before decoding, so frontPath is kept even when the bitmap can't be decoded.
        activity.frontPath = url;
        Bitmap bitmap = AppUtils.decodeSampledBitmap(activity.picturePath, activity.width, activity.height);
        if (bitmap != null) {
            // Padding is dropped and the image centre-cropped so the photo fills the slot. The
            // label below is hidden whether or not decoding worked.
            activity.positiveImage.setPadding(0, 0, 0, 0);
            activity.positiveImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity.positiveImage.setImageBitmap(bitmap);
        }
        activity.positiveTextView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String message) {
        AppUtils.dismissProgressDialog();
        Toast.makeText(activity, "上传失败：" + message, Toast.LENGTH_SHORT).show();
    }
}
