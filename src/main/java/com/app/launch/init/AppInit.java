/*
 * init reloads the configuration and sets up logging. start installs the RxJava fallback handler,
 * then blocks on the startup config fetch, so it must run off the main thread. It fills in the
 * current city only when none is set.
 */
package com.app.launch.init;

import android.text.TextUtils;

import com.app.config.StartupConfig;
import com.app.config.StartupConfigManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import common.biz.core.session.city.AppSession;

import core.log.printer.LogUtils;
import core.sdk.auth.model.config.AppConfig;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Start-up of the app itself: the app config is (re)loaded from the package and the manifest,
 * Logger is given the Android log,
 * the server's start-up settings are fetched (the city to start in when none is chosen yet), and
 * errors RxJava can no longer deliver (a request finishing after its screen is gone) are logged
 * instead of ending the app.
 */
public class AppInit {

    public void init() {
        AppConfig.getInstance().load();
        // Logger (the developer screens' log) writes to the Android log
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public void start() {
        // Installed first, so it is in place even when the fetch below throws.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.log("undeliverable error: " + throwable);
            }
        });
        StartupConfig config;
        try {
            config = StartupConfigManager.getInstance().fetch();
        } catch (Exception e) {
            // Any failure, network or JSON, becomes an unchecked exception carrying the cause, and
            // start ends without touching the city.
            throw new IllegalStateException("startup config not loaded", e);
        }
        AppSession session = AppSession.getInstance();
        if (TextUtils.isEmpty(session.currentCity.cityCode)) {
            // defaultCityCode is null when the server's answer lacked default_city_code; it is
            // passed on as is.
            session.updateCity(config.defaultCityCode);
        }
    }
}
