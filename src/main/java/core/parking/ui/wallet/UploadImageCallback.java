/*
 * Handles the server reply to the license photo upload. Success stores the returned image_url in
 * activity.frontImagePath, which CarInfoDialogListener later sends as image_url, and shows the
 * photo. Every failure path toasts a message and calls resetIdentityImage, so no unaccepted photo
 * stays on screen.
 */
package core.parking.ui.wallet;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import java.io.IOException;
import java.util.Map;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.common.base.lib.util.CommonUtils;
import core.parking.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 行驶证图片上传结果：成功则记下图片地址并显示照片，失败则提示并恢复占位图。
 */
public class UploadImageCallback implements Callback<ApiResponse> {

    public final UploadCarIdentityPicActivity activity;

    public UploadImageCallback(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // Closed before any branch, so every outcome removes the progress dialog.
        AppUtils.dismissProgressDialog();
        String message;
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse apiResp = response.body();
            apiResp.parse();
            if (SignUtils.verify(apiResp)) {
                Map<String, String> data = SignUtils.getDataMap(apiResp);
                int statusCode = ApiResponse.getCode(data);
                // Status 0 means success here.
                if (statusCode == 0) {
                    // This is null if the reply has no image_url.
                    activity.frontImagePath = data.get("image_url");
                    showPhoto();
                    return;
                }
                // Non-zero status: the server's code and message are formatted into the toast
                // text.
                message = ApiResponse.formatMessage(statusCode, ApiResponse.getMessage(data));
            } else {
                message = "服务端签名错误";
            }
        } else {
            try {
                message = CommonUtils.parseErrorMessage(response.code(),
                        response.errorBody() == null ? null : response.errorBody().string(), null);
            } catch (IOException e) {
                message = CommonUtils.getErrorMessage(e);
            }
        }
        // All failures share this ending: a toast, then the placeholder image is restored.
        CommonUtils.showToast(activity, message);
        UploadCarIdentityPicActivity.resetIdentityImage(activity);
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(t));
        UploadCarIdentityPicActivity.resetIdentityImage(activity);
    }

    /**
     * 用拍到的照片替换占位图
     */
    private void showPhoto() {
        // Decodes activity.imagePath, scaled down to the content width and image height, to keep
        // memory low. If decoding returns null, the placeholder stays, but frontImagePath is
        // already set.
        Bitmap bitmap = AppUtils.decodeSampledBitmap(activity.imagePath, activity.contentWidth, activity.imageHeight);
        if (bitmap == null) {
            return;
        }
        // Padding is removed and CENTER_CROP applied, so the photo fills the whole view instead of
        // sitting inside the placeholder's padding.
        activity.identityImageView.setPadding(0, 0, 0, 0);
        activity.identityImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        activity.identityImageView.setImageBitmap(bitmap);
        activity.identityTipTv.setVisibility(View.GONE);
    }
}
