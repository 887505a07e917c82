/*
 * Holds the HT user id and tokens in one process-wide object. Persisting goes through
 * AccountSession.save, which reads these fields into the shared auth_info file.
 */
package core.sdk.auth.model.session;

/**
 * The HT (parking service) session that the UU login is exchanged for: user id and tokens.
 */
public class HtSession {

    private static HtSession instance;

    public String userId;

    public String accessToken;

    public String refreshToken;

    /** Token lifetime in seconds. */
    public long expiresIn;

    public static synchronized HtSession getInstance() {
        if (instance == null) {
            instance = new HtSession();
        }
        return instance;
    }

    public String tokenType;

    /** Keeps the HT tokens the UU login was exchanged for and stores them with the login. */
    public void saveTokens(String accessToken, String tokenType, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        // Must follow the assignments: save reads the fields now in place, so calling it earlier
        // would store the old tokens.
        AccountSession.getInstance().save();
    }
}
