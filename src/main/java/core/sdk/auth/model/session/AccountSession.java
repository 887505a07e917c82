/*
 * Keeps one in-memory UU session and writes it to a single JSON file through JsonFileStore,
 * together with HtSession. saveLogin sets the fields, copies the user id and access token into
 * AppConfig, then calls save. HtSession.saveTokens calls the same save, so every write stores the
 * full state of both sessions. save needs AppConfig.context to be set, because the file lives in
 * its files directory.
 */
package core.sdk.auth.model.session;

import core.sdk.auth.model.config.AppConfig;
import core.sdk.storage.JsonFileStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's UU (passport) session: tokens and profile. AccountManager restores it from
 * the stored "auth_info" at start-up; the login flow fills it.
 */
public class AccountSession {

    private static AccountSession instance;

    public String accessToken;

    public String refreshToken;

    /** Token lifetime in seconds, as the passport server gives it. */
    public long expiresIn;

    public String mobile;

    public String userId;

    public String sex;

    public String nickname;

    public String gravatar;

    /**
     * What the user's pages append to the web base URL (AppConfig.baseUrl); empty for the plain
     * page.
     */
    public String urlSuffix = "";

    public static synchronized AccountSession getInstance() {
        if (instance == null) {
            instance = new AccountSession();
        }
        return instance;
    }

    public String tokenType;

    public String scope;

    public String openId;

    /**
     * Keeps the UU login of the user: the tokens, the number and the user, on the app config too,
     * and stores it in auth_info.
     */
    public void saveLogin(String accessToken, String tokenType, String refreshToken, long expiresIn,
                          String mobile, String userId, String scope, String openId) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.mobile = mobile;
        this.userId = userId;
        this.scope = scope;
        this.openId = openId;
        // AppConfig keeps its own copies of the id and token; setting them here keeps both objects
        // in agreement after a login.
        AppConfig.getInstance().userId = userId;
        AppConfig.getInstance().userToken = accessToken;
        save();
    }

    /**
     * Writes both sessions (this and HtSession) to auth_info.json under the keys AccountManager
     * restores them from.
     */
    public synchronized void save() {
        // Reads HtSession's fields as they are at this moment, set or not, and writes them with
        // the UU values.
        HtSession ht = HtSession.getInstance();
        try {
            // org.json drops a key whose value is null, so unset strings are missing from the file
            // rather than stored as null; tokenType, scope and openId are not written at all.
            JSONObject json = new JSONObject()
                    .put("uu_access_token", accessToken).put("uu_refresh_token", refreshToken)
                    .put("uu_token_expiresin", expiresIn).put("mobile", mobile).put("uu_userid", userId)
                    .put("user_sex", sex).put("user_nickname", nickname).put("user_gravatar", gravatar)
                    .put("ht_userid", ht.userId).put("ht_access_token", ht.accessToken)
                    .put("ht_refresh_token", ht.refreshToken).put("ht_token_expiresin", ht.expiresIn);
            // Each call replaces the whole auth_info file.
            JsonFileStore.getInstance(AppConfig.getInstance().context.getFilesDir()).putJson("auth_info", json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
