/*
 * Gathers the topic pages' helpers in one place, and most of them hand straight on to AppUtils or
 * CommonUtils. Only parseError adds logic: it lets a page-supplied ErrorHandler word a failed call
 * by its parsed error code.
 */
package lib.topic.data.remote.util;

import android.content.Context;

import core.payment.common.support.util.CommonUtils;
import core.app.util.AppUtils;

import java.util.Collection;

import lib.topic.error.handler.api.ApiError;
import lib.topic.error.handler.api.ErrorHandler;
import retrofit2.Retrofit;

/**
 * 话题页的网络与提示工具；失败的文字可由 ErrorHandler 按错误码决定
 */
public class NetUtils {

    public static Retrofit getRetrofit() {
        return AppUtils.getRetrofit();
    }

    public static boolean isNotBlank(String text) {
        return CommonUtils.isNotBlank(text);
    }

    public static boolean hasItems(Collection<?> items) {
        return CommonUtils.hasItems(items);
    }

    /**
     * showTip and showMessage both show the same toast.
     */
    public static void showTip(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    public static void showMessage(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    public static String getErrorMessage(Throwable throwable) {
        return CommonUtils.getErrorMessage(throwable);
    }

    /** The handler's text for the body's error when there is a handler, else the usual error text. */
    public static String parseError(int code, String body, ErrorHandler handler) {
        // Null when the body is not JSON of the ApiError shape, and then the common error text is
        // used.
        ApiError.Detail detail = ApiError.parse(body);
        if (handler != null && detail != null) {
            // The handler's result is returned even when it is null, which leaves the caller no
            // text to show.
            return handler.handle(detail);
        }
        return CommonUtils.parseErrorMessage(code, body, null);
    }
}
