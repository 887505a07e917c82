/*
 * Single shared instance whose telephone is refreshed from AccountSession's mobile on every
 * getInstance call, so callers read the current session's number.
 */
package app.core.user.account.session;

import core.sdk.auth.model.session.AccountSession;

/**
 * The logged-in user's telephone as the reservation screens read it: the session's mobile.
 */
public class UserSessionManager {

    private static final UserSessionManager INSTANCE = new UserSessionManager();

    public String telephone;

    public static synchronized UserSessionManager getInstance() {
        INSTANCE.telephone = AccountSession.getInstance().mobile;
        return INSTANCE;
    }
}
