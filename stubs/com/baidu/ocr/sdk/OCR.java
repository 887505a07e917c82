/**
 * Stand-in for the Baidu OCR SDK entry point (the SDK, its licence server and its recognition
 * service cannot be had here). The access token comes from the maker's licence server, so
 * initAccessToken always reports the refusal, and recognition refuses for want of a token.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.OcrRequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The OCR client of the app.
 */
public class OCR {

    public static final String LICENSE_FILE = "aip.license";

    /** Error codes the stand-in reports. */
    public static final int ERROR_TOKEN_REFUSED = 110;
    public static final int ERROR_NO_TOKEN = 111;

    private static OCR instance;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String license;

    private OCR(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR(context);
        }
        return instance;
    }

    /** Asks the licence server for the access token: the listener always gets its refusal. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        // The context argument and the licence file are not used here; the SDK reads the licence
        // and, when its server grants a token, answers onResult with it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ERROR_TOKEN_REFUSED, "the licence server refused licence " + LICENSE_FILE));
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
     * The params are ignored in this stub; the SDK sends the image to its recognition service and
     * answers onResult with the parsed card.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener listener) {
        refuse(listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener listener) {
        refuse(listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener listener) {
        refuse(listener);
    }

    /** Recognition needs the access token, which is never granted: the error on the main thread. */
    private void refuse(final OnResultListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ERROR_NO_TOKEN, "access token not initialised"));
            }
        });
    }

    private String readLicense() {
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException noLicense) {
            return "";
        }
    }
}
