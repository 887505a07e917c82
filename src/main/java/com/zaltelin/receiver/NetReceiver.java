/*
 * Reacts to a connectivity broadcast by checking the active network through the context held in
 * AppConfig, not the context passed in, and starts a new PushHelper when that network reports
 * itself available. In every other case, including an exception during the check, the flag stays
 * false and only a disconnected message is logged.
 */
package com.zaltelin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import core.sdk.auth.model.config.AppConfig;
import core.parking.service.push.PushHelper;

public class NetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //网络状态
        boolean netWorkState = false;
        //判断网络
        try {
            Context mycontext= AppConfig.getInstance().context;
            if (mycontext != null) {
                // 获取手机的连接服务管理器，这里是连接管理器类
                ConnectivityManager cm = (ConnectivityManager) mycontext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    // The decision rests on isAvailable; when there is no active network the flag
                    // keeps its false default.
                    netWorkState = networkInfo.isAvailable();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (netWorkState) {
            Log.e("vendor_push" , "net connected");
            new PushHelper().start();
        } else {
            Log.e("vendor_push" , "net UnConnected");
        }
    }
}
