/*
 * Serves as both the confirm dialog's button listener and the Retrofit callback of the submission
 * it starts, so onConfirm always runs before onResponse or onFailure. onConfirm stores the dialog
 * and a snapshot of the plate, which the response handling then uses to close the dialog and
 * record the car. The request parameters are read from the activity's state at the moment of
 * confirming. That state is filled earlier by the OCR, the upload callbacks and the edit and date
 * listeners.
 */
package core.parking.ui.wallet;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import common.net.api.model.response.ApiResponse;
import core.common.api.model.response.ResultCode;
import common.net.api.sign.SignUtils;
import core.common.base.lib.util.CommonUtils;
import core.parking.ui.widget.dialog.DescriptionDialog;
import core.parking.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 行驶证信息确认框：确认后提交车辆认证（车牌、车辆类型、行驶证图片与信息、来源），
 * 取消则关闭。提交结果：成功记下车牌并给出提示；车牌已被他人认证时提示可提交审核；
 * 信息不符时弹出说明。
 */
public class CarInfoDialogListener implements DescriptionDialog.Listener, Callback<ApiResponse> {

    public final UploadCarIdentityPicActivity activity;
    public DescriptionDialog dialog;
    public String submittedCarNum;

    public CarInfoDialogListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DescriptionDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(DescriptionDialog dialog) {
        // Kept so that dismissDialog can close the dialog once the server answers; the dialog
        // stays open while the request runs.
        this.dialog = dialog;
        // Snapshot of the plate at submit time, so the carNum recorded on success and the plate
        // shown in the repeat-auth dialog match what was actually sent, even if carLicenseNo
        // changes meanwhile.
        submittedCarNum = activity.carLicenseNo;

        Map<String, String> params = new HashMap<String, String>();
        params.put("car_number", activity.carLicenseNo);
        params.put("plate_type", activity.selectedCarType.getPlateType());
        params.put("image_url", activity.frontImagePath);
        params.put("owner", activity.dialogBinding.ownerTv.getText().toString().trim());
        params.put("address", activity.dialogBinding.addressTv.getText().toString().trim());
        // A missing register date is sent as an empty string, so the map never carries a null
        // value.
        params.put("register_date", activity.carLicenseInfo.registerDate == null ? "" : activity.carLicenseInfo.registerDate);
        params.put("identity_from", String.valueOf(activity.identityFrom));
        // needReview is set to true by RepeatAuthListener and by
        // VehicleLicenseRecognizeListener.onFailed, which turns this submission into a request for
        // manual review.
        params.put("need_review", activity.needReview ? "1" : "0");

        // The progress dialog opened here is closed first thing in both onResponse and onFailure.
        AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.pleawse_wait),
                activity.getResources().getString(R.string.data_uploading), false, null);
        activity.uploadService.submitCarIdentity(params, this);
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // Dismissed before any branch, so every outcome, including errors, removes the progress
        // dialog.
        AppUtils.dismissProgressDialog();
        String message;
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse apiResp = response.body();
            // The body is parsed and its signature checked before any data is read. An unverified
            // reply becomes a signature error toast, and its status code is never looked at.
            apiResp.parse();
            if (SignUtils.verify(apiResp)) {
                Map<String, String> data = SignUtils.getDataMap(apiResp);
                int statusCode = ApiResponse.getCode(data);
                // Success closes the confirm dialog and records the submitted plate as the
                // activity's car.
                if (statusCode == ResultCode.SUCCESS_CODE.code) {
                    dismissDialog();
                    activity.carNum = submittedCarNum;
                    // 从欠费/缴费详情（有停车图片）进入的提示查看图片，其他提示已开启停车记录
                    if (activity.identityFrom == 8 || activity.identityFrom == 9) {
                        activity.showUploadSuccessTip();
                    } else {
                        activity.toolTip();
                    }
                    return;
                }
                // Plate already authenticated by someone else: the confirm dialog closes and a
                // dialog for that plate is shown instead of a toast.
                if (statusCode == ResultCode.CAR_REPEAT_AUTH.code) {
                    dismissDialog();
                    UploadCarIdentityPicActivity.showRepeatAuthDialog(activity, submittedCarNum);
                    return;
                }
                // License info mismatch: the server's own message is shown in a dialog titled with
                // the failure, not as a toast.
                if (statusCode == ResultCode.CAR_LICENSE_MISMATCH.code) {
                    dismissDialog();
                    UploadCarIdentityPicActivity.showMessageDialog(activity, "认证失败", ApiResponse.getMessage(data));
                    return;
                }
                // Any other status code falls through to a toast. The confirm dialog stays open,
                // so the user can confirm again.
                message = ApiResponse.formatMessage(statusCode, ApiResponse.getMessage(data));
            } else {
                message = "服务端签名错误";
            }
        } else {
            // HTTP error: the message is built from the status code and error body; if reading the
            // body throws, the exception's message is used.
            try {
                message = CommonUtils.parseErrorMessage(response.code(),
                        response.errorBody() == null ? null : response.errorBody().string(), null);
            } catch (IOException e) {
                message = CommonUtils.getErrorMessage(e);
            }
        }
        // Every path that did not return above ends here with exactly one toast.
        CommonUtils.showToast(activity, message);
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // Network failure: only the progress dialog closes; the confirm dialog stays up for
        // another try.
        AppUtils.dismissProgressDialog();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(t));
    }

    /**
     * The null and isShowing checks make this harmless when the dialog is already closed or was
     * never stored.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
