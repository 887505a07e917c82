/*
 * Copies the session's user id and token into AppConfig once, at start-up.
 */
package com.base.passport.init;

import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;

/**
 * Start-up of the passport (login) module: the user restored by AccountManager becomes the app
 * config's current user.
 */
public class PassportInit {

    public void start() {
        AccountSession session = AccountSession.getInstance();
        AppConfig config = AppConfig.getInstance();
        // Only the references are copied, so a later change to the session is not reflected in
        // AppConfig.
        config.userId = session.userId;
        config.userToken = session.accessToken;
    }
}
