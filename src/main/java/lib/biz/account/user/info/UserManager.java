/*
 * Reads the phone number from the current account session each time the shared instance is
 * fetched.
 */
package lib.biz.account.user.info;

import core.sdk.auth.model.session.AccountSession;

/**
 * The logged-in user's phone as the reservation pay screen reads it: the session's mobile.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public String phone;

    public static synchronized UserManager getInstance() {
        // The copy is refreshed on every call, so callers must read phone right after getInstance
        // to see the current session's value.
        INSTANCE.phone = AccountSession.getInstance().mobile;
        return INSTANCE;
    }
}
