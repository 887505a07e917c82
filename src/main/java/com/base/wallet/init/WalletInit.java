/*
 * Makes the wallet module ready in two calls. init() makes sure a "wallet" folder exists under the
 * app context's cache directory and keeps it in cacheDir, which stays null until then. start()
 * calls AppUtils.getPayRetrofit() and does not keep the result.
 */
package com.base.wallet.init;

import java.io.File;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;

/**
 * Start-up of the wallet module: its cache directory (bank card and identity images) is made and
 * its payment API client is built.
 */
public class WalletInit {

    public File cacheDir;

    public void init() {
        cacheDir = new File(AppConfig.getInstance().context.getCacheDir(), "wallet");
        // An existing folder passes the isDirectory check and is kept as it is. If mkdirs fails
        // for a missing folder, start-up stops with an exception.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + cacheDir);
        }
    }

    public void start() {
        AppUtils.getPayRetrofit();
    }
}
