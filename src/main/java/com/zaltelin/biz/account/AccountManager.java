/*
 * Tracks the signed-in account and network reachability as one process-wide object. Its
 * constructor restores the AccountSession and HtSession tokens and profile from the auth_info
 * entry of a JsonFileStore in the app files directory, or clears cached user data when no entry
 * exists, then registers a receiver for connectivity broadcasts. That receiver turns each
 * reachability change into onOnline or onOffline while the user is not logged out. Those methods,
 * like logout, update the shared AccountState.status, may bind or unbind push, and pass through
 * saveState and notifyUserChanged. lastUserId links the calls so that a switch of user is
 * detected.
 */
package com.zaltelin.biz.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import core.parking.service.push.PushHelper;
import core.app.account.state.AccountState;
import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.payment.common.support.util.CommonUtils;
import core.sdk.push.state.PushState;
import core.sdk.storage.JsonFileStore;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class AccountManager {

    /**
     * These are the values getNetworkType returns, and it never returns any other.
     */
    private static final int TYPE_NETWORK_NONE = 0;

    private static final int TYPE_NETWORK_CONNECTED = 2;

    /**
     * Logout and online codes for AccountState.status. onOffline writes a third value, which
     * isLoggedIn still counts as logged in.
     */
    private static final int STATE_LOGOUT = 0;

    private static final int STATE_ONLINE = 1;

    /**
     * Created lazily by getInstance.
     */
    public static AccountManager instance;

    /**
     * Holds the user id seen by the last onOnline or logout, set in their finally blocks so it
     * updates even when they throw; it is null until the first such call.
     */
    public String lastUserId;

    public ConnectivityManager connectivityManager;

    public NetworkChangeReceive networkChangeReceiver;

    /**
     * Holds the last reachability from getNetworkType. It starts as connected, so a first
     * broadcast that reports connected does not call onOnline.
     */
    public AtomicInteger networkState = new AtomicInteger(TYPE_NETWORK_CONNECTED);

    /**
     * The check inside the lock stops two threads that both saw null from building two instances,
     * each of which would register its own receiver.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Marks the account offline without touching lastUserId; any exception is only logged.
     */
    public void onOffline() {
        try {
            AccountState.status = 2;
            String userId = AccountSession.getInstance().userId;
            saveState(userId, AccountState.status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onOnline() {
        String userId = AccountSession.getInstance().userId;
        AccountState.status = STATE_ONLINE;

        try {
            // A null userId throws here; the catch logs it and the finally still stores null into
            // lastUserId. When the user changes, push is rebound if the push token is empty or
            // differs from the HtSession access token.
            if (!userId.equals(lastUserId)) {
                notifyUserChanged(lastUserId, userId);
                if (AppUtils.isPushAvailable() && PushState.getInstance().registered) {
                    if (TextUtils.isEmpty(PushState.getInstance().token)
                            || !PushState.getInstance().token.equals(HtSession.getInstance().accessToken)) {
                        new PushHelper().bind();
                    }
                }
            }
            saveState(userId, AccountState.status);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lastUserId = userId;
        }
    }

    public void logout() {
        try {
            // Cache and login info are cleared here only when there is no push binding to undo.
            if (AppUtils.isPushAvailable() && PushState.getInstance().registered
                    && !TextUtils.isEmpty(PushState.getInstance().token)) {
                new PushHelper().unbind();
            } else {
                CommonUtils.clearUserCache();
                CommonUtils.clearLoginInfo();

            }
            AccountState.status = STATE_LOGOUT;
            // Notifies unless lastUserId is already the empty string an earlier logout left, so
            // repeated logouts notify once; a null lastUserId still notifies.
            if (lastUserId == null || !"".equals(lastUserId)) {
                notifyUserChanged(lastUserId, "");
            }
            saveState("", AccountState.status);

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            lastUserId = "";
        }
    }

    public final void saveState(String userId, int loginState) {
        synchronized (AccountManager.class) {
            // nothing is stored; the block only takes the class lock
        }
    }

    public final void notifyUserChanged(String oldUserId, String newUserId) {
        synchronized (AccountManager.class) {
            // nothing is sent; the block only takes the class lock
        }
    }

    /**
     * Requires AppConfig.context to be set, as BaseApplication.onCreate does, or the first line
     * throws. optString and optLong turn absent keys into empty strings and 0, so a partial
     * auth_info still loads.
     */
    public AccountManager() {
        File appPath = AppConfig.getInstance().context.getFilesDir();
        JsonFileStore store = JsonFileStore.getInstance(appPath);
        JSONObject authInfoJson = store.getJson("auth_info");
        if (authInfoJson != null) {
            AccountSession.getInstance().accessToken = authInfoJson.optString("uu_access_token");
            AccountSession.getInstance().refreshToken = authInfoJson.optString("uu_refresh_token");
            AccountSession.getInstance().expiresIn = authInfoJson.optLong("uu_token_expiresin");
            AccountSession.getInstance().mobile = authInfoJson.optString("mobile");
            AccountSession.getInstance().userId = authInfoJson.optString("uu_userid");
            AccountSession.getInstance().sex = authInfoJson.optString("user_sex");
            AccountSession.getInstance().nickname = authInfoJson.optString("user_nickname");
            AccountSession.getInstance().gravatar = authInfoJson.optString("user_gravatar");
            HtSession.getInstance().userId = authInfoJson.optString("ht_userid");
            HtSession.getInstance().accessToken = authInfoJson.optString("ht_access_token");
            HtSession.getInstance().refreshToken = authInfoJson.optString("ht_refresh_token");
            HtSession.getInstance().expiresIn = authInfoJson.optLong("ht_token_expiresin");
        } else {
            CommonUtils.clearUserCache();
            CommonUtils.clearLoginInfo();
        }

        // The receiver stays registered for the life of this singleton unless
        // unregisterNetworkReceiver is called.
        connectivityManager = (ConnectivityManager) AppConfig.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceive();
        AppConfig.getInstance().context.registerReceiver(networkChangeReceiver, intentFilter);

    }

    /**
     * Returns connected when either mobile or Wi-Fi is connected, and a lookup that throws is
     * logged and treated as disconnected. Example: mobile down and Wi-Fi connected returns 2.
     */
    public int getNetworkType() {
        int nettype = TYPE_NETWORK_NONE;
        NetworkInfo mobNetInfo = null;
        NetworkInfo wifiNetInfo = null;
        try {
            mobNetInfo = connectivityManager.
                    getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            //获取当前网络连接的信息
            wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //判断网络是否连接
        if (mobNetInfo != null && mobNetInfo.isConnected()) {
            nettype = TYPE_NETWORK_CONNECTED;
        }
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            nettype = TYPE_NETWORK_CONNECTED;
        }

        return nettype;
    }

    public boolean isLoggedIn() {
        return AccountState.status != STATE_LOGOUT;
    }

    public void unregisterNetworkReceiver() {
        try {
            // Unregistering a receiver that is not registered, such as on a second call, throws
            // IllegalArgumentException from the platform, which is caught and logged.
            if (networkChangeReceiver != null) {
                AppConfig.getInstance().context.unregisterReceiver(networkChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class NetworkChangeReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                int nettype = getNetworkType();
                // getAndSet records the new type and returns the old one atomically, so only a
                // real transition acts. It updates even while logged out. Example: old 2, new 0
                // with a user online calls onOffline once, and a repeated 0 does nothing.
                int oldState = networkState.getAndSet(nettype);
                if (oldState != nettype && AccountState.status != STATE_LOGOUT) {
                    if (TYPE_NETWORK_CONNECTED == nettype) {
                        onOnline();
                    } else if (nettype == TYPE_NETWORK_NONE) {
                        onOffline();
                    }
                }
            }
        }

    }
}
