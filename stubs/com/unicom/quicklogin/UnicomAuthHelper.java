/** Stand-in for the China Unicom one-tap login SDK (a carrier sign-in, which can't be had here): it reads the device's SIM; without a Unicom SIM the one-tap login is unavailable, and a login token is always refused, as no carrier gateway can vouch for the number. */
package com.unicom.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Stand-in for the China Unicom one-tap login SDK: prefetchMobile gives the masked number of a
 * Unicom SIM in the device (operator 46001 / 46006 / 46009) or reports the one-tap login
 * unavailable; getLoginToken is refused (no carrier gateway here). Results arrive on the main
 * thread.
 */
public class UnicomAuthHelper {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_UNAVAILABLE = 1;
    public static final int CODE_REFUSED = 2;

    public interface ResultListener {
        /** value: the masked number / the login token on success, else null. */
        void onResult(int code, String message, String value);
    }

    public static void prefetchMobile(Context context, ResultListener listener) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number = telephony == null ? null : telephony.getLine1Number();
        boolean unicom = telephony != null && Arrays.asList("46001", "46006", "46009").contains(telephony.getSimOperator());
        if (unicom && !TextUtils.isEmpty(number) && number.length() >= 11) {
            String mobile = number.substring(number.length() - 11);
            post(listener, CODE_SUCCESS, "", mobile.substring(0, 3) + "****" + mobile.substring(7));
        } else {
            post(listener, CODE_UNAVAILABLE, "当前网络不支持一键登录", null);
        }
    }

    public static void getLoginToken(Context context, ResultListener listener) {
        post(listener, CODE_REFUSED, "一键登录认证失败，请使用验证码登录", null);
    }

    private static void post(final ResultListener listener, final int code, final String message, final String value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(code, message, value);
            }
        });
    }
}
