package core.sdk.auth.model.session;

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
}
