/*
 * Static access point for the signed-in user's session; it holds no state of its own.
 */
package core.common.config.store.account;

import core.sdk.auth.model.session.AccountSession;

/**
 * Where the stored user is read: the signed-in user's session.
 */
public class UserStore {

    /**
     * Private, so the class is used only through getInstance.
     */
    private UserStore() {
    }

    /** The stored user, i.e. the account session restored at start-up or filled at login. */
    public static AccountSession getInstance() {
        return AccountSession.getInstance();
    }
}
