package com.app.launch.init;

import core.log.printer.LogUtils;
import core.sdk.auth.model.config.AppConfig;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Start-up of the app itself: the app config is (re)loaded from the package and the manifest,
 * and errors RxJava can no longer deliver (a request finishing after its screen is gone) are
 * logged instead of ending the app.
 */
public class AppInit {

    public void init() {
        AppConfig.getInstance().load();
    }

    public void start() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.log("undeliverable error: " + throwable);
            }
        });
    }
}
