/*
 * Keeps a push connection alive in the background and keeps the account's online state in step
 * with the stored login. On creation, a non-empty user id and access token together lead to
 * onOnline or onOffline depending on the network type; otherwise the account is logged out. It
 * then listens for connectivity changes through a NetReceiver until destroyed. Each start command
 * arms an exact wake-up alarm 60 seconds ahead that starts this service again, and then starts the
 * PushHelper, so the service keeps rescheduling itself as long as it is started.
 */
package com.zaltelin.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.receiver.NetReceiver;

import core.payment.common.support.util.CommonUtils;
import core.sdk.auth.model.session.AccountSession;
import core.common.config.store.account.UserStore;
import core.parking.service.push.PushHelper;

public class PushService extends Service {

    public PushHelper pushHelper = new PushHelper();
    //网络监听广播
    public NetReceiver netReceiver = new NetReceiver();


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("vendor_push PushService" ,  "onCreate");
        AccountManager manager = AccountManager.getInstance();
        //已登录
        if (CommonUtils.isNotEmpty(UserStore.getInstance().userId)
                && CommonUtils.isNotEmpty(AccountSession.getInstance().accessToken)) {
            int type = manager.getNetworkType();
            // Only network type 2 is treated as online; every other value, including an unknown
            // one, goes offline.
            if (type == 2) {
                manager.onOnline();
            } else {
                manager.onOffline();
            }
        } else {
            manager.logout();
        }
        //监听网络状态变化
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired or
        // onDestroy will fail to unregister.
        registerReceiver(netReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("vendor_push PushService" ,  "onDestroy");
        unregisterReceiver(netReceiver);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("vendor_push PushService" ,  "onStartCommand");
        Intent restartService = new Intent(getApplicationContext(),
                PushService.class);
        // The same intent with request code 0 yields a matching PendingIntent on each start, so
        // setting the alarm again replaces the pending one instead of adding a second.
        PendingIntent pendingIntent = PendingIntent.getService(
                getApplicationContext(), 0, restartService, 0);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        //60s后执行
        long triggerAtTime = System.currentTimeMillis() + 60 * 1000;
        // From API 23 the alarm must be allowed while idle to still fire under Doze; older
        // releases use plain setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        } else {
            alarmService.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
        }
        pushHelper.start();
        // Returns the base Service's default start mode; the restart itself relies on the alarm
        // above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
