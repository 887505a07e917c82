/*
 * Boots the process by enabling multidex, marking the app as initialized, installing a crash
 * handler, filling the shared AppConfig singleton from package info and manifest metadata, and
 * starting OCR token setup. A lifecycle callback registered in onCreate keeps a list of live
 * activities. It also gates each newly created activity: anything other than the boot screen is
 * sent back to BootActivity until the startup flags in AppUtils allow it to stay. Other code reads
 * the AppConfig values set here, and AccountManager's constructor uses its context, so onCreate
 * must finish before that code runs.
 */
package com.zaltelin.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.baidu.ocr.sdk.OCR;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.MainActivity;

import core.app.crash.CrashHandler;
import core.app.ocr.callback.OcrTokenListener;
import core.app.util.AppUtils;
import core.log.printer.LogUtils;
import core.sdk.auth.model.config.AppConfig;

import java.util.ArrayList;

public class BaseApplication extends Application {

    /**
     * Installed in onCreate as the default uncaught exception handler for every thread.
     */
    public CrashHandler exceptionHandler;

    /**
     * Holds activities from onActivityCreated until onActivityDestroyed, in creation order; a
     * redirected activity is still added, and it is removed once its finish completes.
     */
    public ArrayList<Activity> activities;

    public ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
            // Decides whether this activity may stay. Example: a screen other than boot or main,
            // opened while isBootSkippable() is false and without the user agreement extra, gets
            // mustStop true and is replaced by the boot screen.
            boolean mustStop = false;
            if (activity instanceof BootActivity) {
                // the boot screen itself is always allowed
            } else if (activity instanceof MainActivity) {
                // MainActivity needs both flags. appInitialized is set in onCreate before this
                // callback is registered, so in practice bootFinished decides.
                mustStop = !(AppUtils.appInitialized && AppUtils.bootFinished);
            } else if (!(AppUtils.isBootSkippable()
                    || isMainJumpToLogin(activity))) {
                mustStop = true;
            }
            if (mustStop) {
                // CLEAR_TOP removes activities above an existing BootActivity, and finishing this
                // activity keeps it out of the back stack.
                Intent intent = new Intent(activity.getApplicationContext(), BootActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
            } else if (savedInstanceState != null
                    && !(activity instanceof BootActivity)
                    && !(activity instanceof MainActivity)) {
                // restored after process death: go back through the main screen
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                // The restored activity is not finished here; CLEAR_TOP only clears it if an
                // existing MainActivity lies below it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    /**
     * Returns true only when the launching intent carries isFromUserAgreementPolicy set to true. A
     * missing intent or extra counts as false, and a true value lets that screen bypass the boot
     * gate.
     */
    private boolean isMainJumpToLogin(Activity activity) {
        boolean isMainJumpToLogin = false;
        Intent intent = activity.getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("isFromUserAgreementPolicy", false)) {
                isMainJumpToLogin = true;
            }
        }

        return isMainJumpToLogin;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after super so classes in secondary dex files can load before onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callback is registered so the MainActivity gate sees it as true from the
        // first activity.
        AppUtils.appInitialized = true;
        activities = new ArrayList<>();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        exceptionHandler = new CrashHandler(this);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        String server;
        // A NameNotFoundException stops filling partway and is only logged, leaving the remaining
        // AppConfig fields unset.
        try {
            AppConfig config = AppConfig.getInstance();
            config.packageName = getPackageName();
            Context appContext = this.getApplicationContext();
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            config.versionName = packageInfo.versionName;
            config.versionCode = packageInfo.versionCode;

            appContext = this.getApplicationContext();
            ApplicationInfo applicationInfo = appContext.getPackageManager().
                    getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            applicationInfo.metaData.getString("CHANNEL_NAME");
            String appName = applicationInfo.metaData.getString("APP_NAME");
            config.appName = appName;
            server = applicationInfo.metaData.getString("SERVER_VERSION");

            config.serverVersion = server;
            config.htClientId = applicationInfo.metaData.getString("HT_CLIENT_ID");
            config.htClientSecret = applicationInfo.metaData.getString("HT_CLIENT_SECRET");
            config.uuClientId = applicationInfo.metaData.getString("UU_CLIENT_ID");
            config.uuClientSecret = applicationInfo.metaData.getString("UU_CLIENT_SECRET");
            config.uuClientMd5 = applicationInfo.metaData.getString("UU_CLIENT_MD5");
            config.wxAppId = applicationInfo.metaData.getString("WX_APP_ID");
            config.wxMiniUsername = applicationInfo.metaData.getString("WX_MINI_USERNAME");
            // Stored so callers such as AccountManager can reach files and system services through
            // it.
            config.context = getApplicationContext();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //OCR
        {
            // Runs even when the config block above failed; the token result is delivered to
            // OcrTokenListener.
            Context appContext = getApplicationContext();
            OCR.getInstance(appContext).initAccessToken(new OcrTokenListener(), appContext);
            LogUtils.log("ocr init complete");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Pairs with the registration in onCreate.
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
}
