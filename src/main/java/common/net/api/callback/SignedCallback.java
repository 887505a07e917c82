/*
 * Retrofit callback that turns a wallet reply into exactly one outcome for subclasses: onSuccess
 * with the decoded field map, onError with the server code and message, or onFailed when no usable
 * reply came. Both entry points first close the shared progress dialog and then drop the reply if
 * the activity is finishing, so no toast or hook runs on a closing screen. A successful HTTP reply
 * is decoded and its signature checked before its code is read.
 */
package common.net.api.callback;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handling shared by the wallet screens: the progress dialog is closed, the reply is decoded
 * and its signature checked ("服务端签名错误" otherwise), code 0 goes to onSuccess, any other code
 * to onError (a toast of the server's message by default), an HTTP error or a failed call to a
 * toast.
 */
public abstract class SignedCallback<A extends Activity> implements Callback<ApiResponse> {

    public A activity;

    protected SignedCallback(A activity) {
        this.activity = activity;
    }

    /** Handles a successful reply (code 0) with its decoded fields. */
    protected abstract void onSuccess(ApiResponse response, Map<String, String> data);

    /** Handles a reply with another code. */
    protected void onError(int code, String message) {
        showToast(ApiResponse.formatErrorMessage(code, message));
    }

    /** Called when no usable reply came (HTTP error, failed call, bad signature). */
    protected void onFailed() {
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // The dialog is closed before the finishing check, so it never outlives the screen.
        AppUtils.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse apiResponse = response.body();
            // Decoding here fills fields, so verifySign and parseData below reuse that map and do
            // not decode again.
            apiResponse.decode();
            if (SignUtils.verifySign(apiResponse)) {
                Map<String, String> data = SignUtils.parseData(apiResponse);
                // A reply with no "code", or a code that is not a number, gives -1 and so goes to
                // onError.
                int code = ApiResponse.getCode(data);
                if (code == 0) {
                    onSuccess(apiResponse, data);
                } else {
                    onError(code, ApiResponse.getMessage(data));
                }
            } else {
                // A signature mismatch counts as no usable reply: neither onSuccess nor onError
                // runs.
                showToast("服务端签名错误");
                onFailed();
            }
        } else {
            // This branch also catches a 2xx reply with no body, e.g. a 502 with a non-JSON body
            // shows "服务器繁忙(502)".
            showToast(httpErrorMessage(response.code(), response.errorBody()));
            onFailed();
        }
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        AppUtils.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        showToast("网络连接失败，请稍后重试");
        onFailed();
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** The "message" of a JSON error body, else a text with the HTTP code. */
    public static String httpErrorMessage(int httpCode, ResponseBody errorBody) {
        // The error body is read once; a read failure, non-JSON text or a non-text "message"
        // throws, is caught, and falls through to the generic text.
        if (errorBody != null) {
            try {
                JsonElement element = JsonParser.parseString(errorBody.string());
                if (element.isJsonObject() && element.getAsJsonObject().has("message")) {
                    return element.getAsJsonObject().get("message").getAsString();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return "服务器繁忙(" + httpCode + ")";
    }
}
