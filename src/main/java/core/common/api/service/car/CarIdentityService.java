/*
 * Sends car identity requests through CarIdentityApi with parameters signed by
 * SignUtils.buildParams. uploadImage turns the signed map into text parts and adds the file as a
 * part named image. submitCarIdentity sends the signed map as form fields. Both enqueue their
 * call, so the callback runs when the request completes or fails.
 */
package core.common.api.service.car;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import core.app.util.AppUtils;
import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Callback;

/**
 * 车辆认证服务：上传行驶证图片、提交认证
 */
public class CarIdentityService {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private CarIdentityApi api() {
        return AppUtils.getRetrofit().create(CarIdentityApi.class);
    }

    /**
     * Uploads an identity picture. type: "0" ID card, "1" vehicle licence front.
     */
    public void uploadImage(File file, String type, Callback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        // Signing comes before the parts are built, so every signed key, not only type, goes out
        // as its own text part.
        Map<String, String> signed = SignUtils.buildParams(params);
        Map<String, RequestBody> parts = new HashMap<String, RequestBody>();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // Null values are sent as empty text so that RequestBody.create always gets a string.
            parts.put(entry.getKey(), RequestBody.create(TEXT, entry.getValue() == null ? "" : entry.getValue()));
        }
        // The file is sent as image/jpeg under its own file name, whatever its content.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(JPEG, file));
        api().uploadImage(parts, image).enqueue(callback);
    }

    /**
     * Submits a car identity; params are signed here.
     */
    public void submitCarIdentity(Map<String, String> params, Callback<ApiResponse> callback) {
        // The caller's map is passed unsigned; signing happens here.
        api().submitCarIdentity(SignUtils.buildParams(params)).enqueue(callback);
    }
}
