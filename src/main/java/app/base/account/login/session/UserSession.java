/*
 * Gives the pay screen the current access token: each getInstance call builds a new object that
 * copies AccountSession's token at that moment, so an older instance does not see later token
 * changes.
 */
package app.base.account.login.session;

import core.sdk.auth.model.session.AccountSession;

/**
 * The signed-in user's token as the pay screen reads it (the account session's access token, read at each call).
 */
public class UserSession {

    public String token;

    public static UserSession getInstance() {
        UserSession session = new UserSession();
        session.token = AccountSession.getInstance().accessToken;
        return session;
    }
}
