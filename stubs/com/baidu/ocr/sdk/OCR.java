/**
 * Stand-in for the Baidu OCR SDK entry point (the SDK and its recognition service cannot be had
 * here). The licence is the app's asset "aip.license", as with the real SDK: initAccessToken makes
 * a token from it and reports to its listener, or reports the missing licence. Recognition reads
 * what is printed on the pictured card from the picture's text layer, a file "<image>.ocr.json"
 * beside it holding the recogniser's JSON (a test puts it there with the picture); a picture
 * without one reports "nothing recognised".
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The OCR client of the app.
 */
public class OCR {

    public static final String LICENSE_FILE = "aip.license";

    /** Error codes the stand-in reports. */
    public static final int ERROR_NO_LICENSE = 110;
    public static final int ERROR_NO_TOKEN = 111;
    public static final int ERROR_NO_IMAGE = 216200;
    public static final int ERROR_NOT_RECOGNIZED = 216633;

    /** Suffix of an image's text layer file: what is printed on the card, as the recogniser reads it. */
    public static final String TEXT_LAYER_SUFFIX = ".ocr.json";

    private static OCR instance;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String license;

    private AccessToken accessToken;

    private OCR(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    /**
     * Reads the licence and makes the access token from it; the listener gets the token, or an
     * error when the app has no licence.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        final String text = getLicense();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (text.isEmpty()) {
                    listener.onError(new OCRError(ERROR_NO_LICENSE, "licence file " + LICENSE_FILE + " not found"));
                    return;
                }
                synchronized (OCR.this) {
                    accessToken = new AccessToken(digest(text), System.currentTimeMillis());
                }
                listener.onResult(accessToken);
            }
        });
    }

    /** The licence text of the app; empty when it has none. */
    public synchronized String getLicense() {
        if (license == null) {
            license = readLicense();
        }
        return license;
    }

    /**
     * Recognises an ID card side: the text layer's Baidu ID card JSON
     * ({"words_result": {"姓名", "公民身份号码", "签发日期", "失效日期": {"words"}}}).
     */
    public void recognizeIDCard(IDCardParams params, final OnResultListener listener) {
        recognize(params, listener, new Parser() {
            @Override
            public Object parse(JSONObject json) throws JSONException {
                JSONObject words = json.getJSONObject("words_result");
                return new IDCardResult(word(words, "姓名"), word(words, "公民身份号码"),
                        word(words, "签发日期"), word(words, "失效日期"));
            }
        });
    }

    /** Recognises a vehicle licence: the text layer's Baidu vehicle licence JSON, as it is. */
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener listener) {
        recognize(params, listener, new Parser() {
            @Override
            public Object parse(JSONObject json) {
                OcrResponseResult result = new OcrResponseResult();
                result.setJsonRes(json.toString());
                return result;
            }
        });
    }

    /** Recognises a bank card: the text layer's Baidu bank card JSON ({"result": {"bank_card_number"}}). */
    public void recognizeBankCard(BankCardParams params, OnResultListener listener) {
        recognize(params, listener, new Parser() {
            @Override
            public Object parse(JSONObject json) throws JSONException {
                return new BankCardResult(json.getJSONObject("result").getString("bank_card_number"));
            }
        });
    }

    private interface Parser {
        Object parse(JSONObject json) throws JSONException;
    }

    /**
     * Reads the image's text layer ("<image>.ocr.json") on a worker thread and reports the parsed
     * result, or the error, on the main thread.
     */
    @SuppressWarnings("unchecked")
    private void recognize(final OcrRequestParams params, final OnResultListener listener, final Parser parser) {
        final boolean hasToken;
        synchronized (this) {
            hasToken = accessToken != null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                OCRError error = null;
                if (!hasToken) {
                    error = new OCRError(ERROR_NO_TOKEN, "access token not initialised");
                } else {
                    File image = params.getImageFile();
                    File textLayer = image == null ? null : new File(image.getPath() + TEXT_LAYER_SUFFIX);
                    if (image == null || !image.isFile()) {
                        error = new OCRError(ERROR_NO_IMAGE, "image file not found");
                    } else if (!textLayer.isFile()) {
                        error = new OCRError(ERROR_NOT_RECOGNIZED, "no text recognised in the image");
                    } else {
                        try {
                            result = parser.parse(new JSONObject(readText(textLayer)));
                        } catch (IOException | JSONException e) {
                            error = new OCRError(ERROR_NOT_RECOGNIZED, "no text recognised in the image: " + e.getMessage());
                        }
                    }
                }
                final Object answer = result;
                final OCRError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResult(answer);
                        }
                    }
                });
            }
        }, "ocr-recognize").start();
    }

    private static Word word(JSONObject words, String key) {
        JSONObject item = words.optJSONObject(key);
        return new Word(item == null ? "" : item.optString("words"));
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private String readLicense() {
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            return readAll(in).trim();
        } catch (IOException noLicense) {
            return "";
        }
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
