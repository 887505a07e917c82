/*
 * Builds a new UserInfo on each getInstance call and copies the session's gravatar at that moment,
 * so later session changes don't reach it.
 */
package lib.topic.user.info.profile;

import core.sdk.auth.model.session.AccountSession;

/**
 * 当前登录用户的头像（会话里的 gravatar）
 */
public class UserInfo {

    public String avatar;

    public static UserInfo getInstance() {
        UserInfo info = new UserInfo();
        info.avatar = AccountSession.getInstance().gravatar;
        return info;
    }
}
