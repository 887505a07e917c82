/*
 * Uploads one image file and reports the outcome through UploadListener instead of an Observable.
 * uploadImage signs the parameters, turns each signed value into a text part, attaches the file
 * and enqueues the call. The callback checks the HTTP status, decodes the reply, verifies its
 * sign, then reads the result code from the parsed data. One listener method runs per upload.
 */
package core.sdk.network.api.upload;

import common.net.api.callback.SignedCallback;
import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import core.app.util.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Uploads an image to the server (multipart: the signed parameters as text parts, the image as
 * "file"). The signed reply gives the image's "url".
 */
public class ImageUploadService {

    public interface UploadListener {
        void onSuccess(String url);

        void onFailure(String message);
    }

    public interface UploadApi {
        @Multipart
        @POST("upload/image")
        Call<ApiResponse> upload(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
    }

    /** Uploads file as an image of the given type ("0" = ID card). */
    public void uploadImage(File file, String type, final UploadListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        Map<String, RequestBody> parts = new HashMap<>();
        // Each entry buildParams returns, including whatever it adds beside type, becomes a
        // text/plain part.
        for (Map.Entry<String, String> entry : SignUtils.buildParams(params).entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        // The file is always labelled image/jpeg and sent under its own name, whatever its actual
        // format.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        AppUtils.getApiClient().create(UploadApi.class).upload(parts, filePart).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A non-2xx status or an empty body stops here with the HTTP error text, and
                // nothing is decoded.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFailure(SignedCallback.httpErrorMessage(response.code(), response.errorBody()));
                    return;
                }
                ApiResponse apiResponse = response.body();
                apiResponse.decode();
                // A reply whose sign does not verify is reported as a failure before any of its
                // data is read.
                if (!SignUtils.verifySign(apiResponse)) {
                    listener.onFailure("服务端签名错误");
                    return;
                }
                Map<String, String> data = SignUtils.parseData(apiResponse);
                int code = ApiResponse.getCode(data);
                // Code 0 is success and passes the reply's url, which is null if the key is
                // absent; any other code passes the formatted server message.
                if (code == 0) {
                    listener.onSuccess(data.get("url"));
                } else {
                    listener.onFailure(ApiResponse.formatErrorMessage(code, ApiResponse.getMessage(data)));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                listener.onFailure("网络连接失败，请稍后重试");
            }
        });
    }
}
