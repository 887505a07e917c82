/** Stand-in for the Tencent XG push SDK manager (a vendor push service that cannot be had here): gives the device a token, binds and removes an account; no message ever arrives. */
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Tencent XG push SDK's manager (a vendor push service that cannot be had here):
 * registering gives this device a token (made once per process), an account can be bound to it and
 * removed again. No message ever arrives, as no push server is reachable.
 */
public class XGPushManager {

    private static String deviceToken;

    private static String boundAccount;

    public static synchronized void registerPush(Context context, XGIOperateCallback callback) {
        if (deviceToken == null) {
            // A random UUID without dashes, where the SDK gets the token from its push server.
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        if (XGPushConfig.isDebug()) {
            Log.d("XGPush", "registered " + context.getPackageName() + " token " + deviceToken);
        }
        callback.onSuccess(deviceToken, 0);
    }

    public static synchronized void bindAccount(Context context, String account, XGIOperateCallback callback) {
        if (deviceToken == null) {
            callback.onFail(account, -1, "device not registered");
            return;
        }
        if (account == null || account.isEmpty()) {
            callback.onFail(account, -2, "empty account");
            return;
        }
        boundAccount = account;
        callback.onSuccess(deviceToken, 0);
    }

    public static synchronized void delAccount(Context context, String account, XGIOperateCallback callback) {
        if (deviceToken == null) {
            callback.onFail(account, -1, "device not registered");
            return;
        }
        if (account != null && account.equals(boundAccount)) {
            boundAccount = null;
        }
        callback.onSuccess(deviceToken, 0);
    }
}
