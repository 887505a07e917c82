/*
 * Gives the logged-in user's nickname from the account session.
 */
package lib.core.account.profile;

import core.sdk.auth.model.session.AccountSession;

/**
 * 当前登录用户的资料（会话里的昵称）
 */
public class UserProfile {

    private static final UserProfile instance = new UserProfile();

    public static UserProfile getInstance() {
        return instance;
    }

    public String getNickname() {
        // The nickname is read fresh from the session each time, never cached.
        return AccountSession.getInstance().nickname;
    }
}
