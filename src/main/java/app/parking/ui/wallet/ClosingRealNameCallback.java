/*
 * Handles the server's answer to closing the old real-name record: success shows the success state
 * and reveals the next button, while both an error and a failure end in the activity's static
 * close-failed display.
 */
package app.parking.ui.wallet;

import android.view.View;

import com.zaltelin.ui.wallet.ClosingRealNameAuthenticationActivity;

import java.util.Map;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;

/** Reply of closing the old real-name: success offers opening the wallet again, else the failed state. */
public class ClosingRealNameCallback extends SignedCallback<ClosingRealNameAuthenticationActivity> {

    public ClosingRealNameCallback(ClosingRealNameAuthenticationActivity activity) {
        super(activity);
    }

    @Override
    protected void onSuccess(ApiResponse response, Map<String, String> data) {
        activity.binding.loadingView.showSuccess();
        activity.binding.statusText.setText("注销成功");
        activity.binding.nextButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onError(int code, String message) {
        // The base error handling runs first, then onFailed shows the close-failed state, so
        // errors and failures look the same.
        super.onError(code, message);
        onFailed();
    }

    @Override
    protected void onFailed() {
        ClosingRealNameAuthenticationActivity.showCloseFailed(activity);
    }
}
