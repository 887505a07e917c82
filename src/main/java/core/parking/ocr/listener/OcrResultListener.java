/*
 * Turns one OCR response into a CarLicenseInfo. The JSON text is parsed, four fields are read from
 * words_result by their Chinese keys, and exactly one callback method is called per result, either
 * onRecognized or onFailed. A missing response or words_result is a failure, while a missing
 * single field only leaves that field null.
 */
package core.parking.ocr.listener;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import core.common.api.service.license.CarLicenseInfo;

/**
 * 行驶证识别结果：把 OCR 返回的 JSON（words_result 下的“号牌号码”“所有人”“住址”“注册日期”）
 * 读成 CarLicenseInfo 交给回调。
 */
public class OcrResultListener implements OnResultListener<OcrResponseResult> {

    /**
     * 识别回调，可能在工作线程调用
     */
    public interface Callback {
        void onRecognized(CarLicenseInfo info);

        void onFailed(String message);
    }

    public final Callback callback;

    public OcrResultListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(OcrResponseResult result) {
        // A null result is treated like empty JSON instead of throwing.
        String json = result == null ? null : result.getJsonRes();
        if (json == null || json.length() == 0) {
            callback.onFailed("识别结果为空");
            return;
        }
        try {
            // getJSONObject throws when words_result is absent or not an object, and that lands in
            // the catch below.
            JSONObject words = new JSONObject(json).getJSONObject("words_result");
            CarLicenseInfo info = new CarLicenseInfo();
            info.plateNumber = words(words, "号牌号码");
            info.owner = words(words, "所有人");
            info.address = words(words, "住址");
            info.registerDate = words(words, "注册日期");
            callback.onRecognized(info);
        } catch (JSONException e) {
            callback.onFailed("识别结果无法读取");
        }
    }

    @Override
    public void onError(OCRError error) {
        callback.onFailed(error == null ? "识别失败" : error.getMessage());
    }

    private static String words(JSONObject wordsResult, String key) {
        JSONObject item = wordsResult.optJSONObject(key);
        if (item == null) {
            return null;
        }
        // The null fallback keeps an absent words entry null instead of empty text; text that is
        // present is trimmed.
        String words = item.optString("words", null);
        return words == null ? null : words.trim();
    }
}
