/*
 * init makes the files/apollo directory and throws when it cannot. start builds the client by
 * calling AppUtils.getApolloClient and discarding the result.
 */
package com.base.apollo.init;

import java.io.File;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;

/**
 * Start-up of the parking ("Apollo") module: its data directory is made and its API client is
 * built before the first screen needs it.
 */
public class ApolloInit {

    public File dataDir;

    public void init() {
        dataDir = new File(AppConfig.getInstance().context.getFilesDir(), "apollo");
        // An existing directory skips mkdirs. A plain file with that name fails both checks and
        // throws.
        if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dataDir);
        }
    }

    public void start() {
        AppUtils.getApolloClient();
    }
}
