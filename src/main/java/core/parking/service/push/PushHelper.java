/*
 * Registers the device with the push service through XGPushManager and ties the signed-in account
 * to it. start registers only once, guarded by the shared PushState.registered flag. Its success
 * callback marks push as initialised in AppUtils and calls bind when AccountState.status is
 * non-zero. bind and unbind both act on the HtSession userId: bind stores the access token it read
 * in PushState.token on success, and unbind empties it. All three calls take their Context from
 * AppConfig, and their callbacks only log failures, so nothing is retried.
 */
package core.parking.service.push;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import core.app.account.state.AccountState;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.HtSession;
import core.payment.common.support.util.CommonUtils;
import core.sdk.push.state.PushState;

/**
 * Registers the device with the vendor push and binds or unbinds the signed-in account.
 */
public class PushHelper {

    private static final String TAG = "vendor_push";

    /**
     * Registers the device for push unless it already is. Once registered, push counts as
     * initialised, and a signed-in account is bound.
     */
    public void start() {
        // registered is set only when the vendor reports success, so a failed register leaves it
        // false and the next start sends the request again.
        final PushState state = PushState.getInstance();
        if (state.registered) {
            return;
        }
        XGPushManager.registerPush(getContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i(TAG, "register success, token " + data);
                state.registered = true;
                AppUtils.pushInitialized = true;
                // Any non-zero status counts as signed in here. With status 0 the device stays
                // registered without an account, and binding is left to a later bind call.
                if (AccountState.status != 0) {
                    bind();
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e(TAG, "register failed " + errCode + " " + msg);
            }
        });
    }

    /**
     * Binds the HT account to this device; the bound access token is kept in PushState.
     */
    public void bind() {
        final HtSession session = HtSession.getInstance();
        // The token is read before the request, so the value stored on success is the one that was
        // current when binding began, even if the session changes while waiting.
        final String accessToken = session.accessToken;
        XGPushManager.bindAccount(getContext(), session.userId, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i(TAG, "bind success " + session.userId);
                PushState.getInstance().token = accessToken;
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e(TAG, "bind failed " + errCode + " " + msg);
            }
        });
    }

    /**
     * Removes the account from this device, then clears the user's cache and login data (the
     * logout that AccountManager leaves to it).
     */
    public void unbind() {
        XGPushManager.delAccount(getContext(), HtSession.getInstance().userId, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i(TAG, "unbind success");
                PushState.getInstance().token = "";
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e(TAG, "unbind failed " + errCode + " " + msg);
            }
        });
        // These run right after the request is sent, not in its callback, so the local logout
        // happens whether or not the unbind succeeds.
        CommonUtils.clearUserCache();
        CommonUtils.clearLoginInfo();
    }

    /**
     * Every push call uses the application-wide context held by AppConfig rather than an Activity.
     */
    private Context getContext() {
        return AppConfig.getInstance().context;
    }
}
