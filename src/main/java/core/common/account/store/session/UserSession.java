package core.common.account.store.session;

import core.sdk.auth.model.session.AccountSession;

/**
 * 登录用户的会话，即 AccountSession（getInstance() 给的就是它）
 */
public class UserSession extends AccountSession {
}
