/*
 * Acts on the confirm dialog of the ID card photo screen, branching on whether a caller waits for
 * a result. With a caller, the recognised fields and both picture paths go back in a RESULT_OK
 * intent. Without one, the same data is posted to WalletApi.submitCert under a progress dialog.
 * That post uses dashed dates and fixed source and product values. The screen closes on success.
 */
package core.app.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.R;
import com.zaltelin.ui.wallet.UploadIdentityPicActivity;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import core.app.ui.dialog.TipDialog;
import core.app.util.AppUtils;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirmed ID card of the photo screen. Started for a result (identity entry of the add-card
 * flow): the identity and the uploaded pictures go back to the caller (cert_no, cert_name,
 * cert_sign_date, cert_expire_date as yyyyMMdd, cert_pic1, cert_pic2). Opened from the wallet:
 * the ID card is submitted to complete the wallet's identity.
 */
public class IdentityConfirmListener implements TipDialog.OnConfirmListener {

    public UploadIdentityPicActivity activity;

    public IdentityConfirmListener(UploadIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(TipDialog dialog) {
        // getCallingActivity is non-null only when the screen was started for a result, and that
        // alone decides the branch.
        if (activity.getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("cert_no", activity.idNumber);
            data.putExtra("cert_name", activity.name);
            data.putExtra("cert_sign_date", activity.signDate);
            data.putExtra("cert_expire_date", activity.expireDate);
            data.putExtra("cert_pic1", activity.frontPath);
            data.putExtra("cert_pic2", activity.backPath);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            // Returning here keeps the result path from also submitting to the server.
            return;
        }
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait),
                activity.getString(R.string.data_uploading), false, null);
        Map<String, String> params = new HashMap<>();
        params.put("cert_pic1", activity.frontPath);
        params.put("cert_pic2", activity.backPath);
        params.put("cert_no", activity.idNumber);
        // The server key is cust_name, while the result intent uses cert_name for the same value.
        params.put("cust_name", activity.name);
        params.put("cert_sign_date", dashed(activity.signDate));
        params.put("cert_expire_date", dashed(activity.expireDate));
        params.put("source", "wallet");
        params.put("product", "mxapp:android");
        AppUtils.getApiClient().create(WalletApi.class).submitCert(RequestBuilder.build(params))
                .enqueue(new SignedCallback<UploadIdentityPicActivity>(activity) {
                    @Override
                    protected void onSuccess(ApiResponse response, Map<String, String> data) {
                        Toast.makeText(activity, "身份证信息已提交", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                });
    }

    /** yyyyMMdd -> yyyy-MM-dd; other text unchanged. */
    private static String dashed(String date) {
        // Only exactly eight digits are split: 12345678 becomes 1234-56-78, while null, text that
        // already has dashes, or seven digits pass through unchanged.
        if (date == null || !date.matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
    }
}
