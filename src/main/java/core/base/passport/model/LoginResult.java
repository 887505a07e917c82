/*
 * Gson model of the oauth/token answer, read-only through getters. Keys the server leaves out stay
 * null, or 0 for expiresIn.
 */
package core.base.passport.model;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens a passport login (or the UU-to-HT exchange) gives: OAuth token answer plus the user.
 */
public class LoginResult {

    /**
     * Sent on later calls together with tokenType, for example "bearer".
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Used with grant_type refresh_token to get new tokens without a new SMS code.
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    /** Lifetime of the access token in seconds. */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("scope")
    private String scope;

    @SerializedName("open_id")
    private String openId;

    /** The number of the account signed in. */
    @SerializedName("mobile")
    private String mobile;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUserId() {
        return userId;
    }

    public String getScope() {
        return scope;
    }

    public String getOpenId() {
        return openId;
    }

    public String getMobile() {
        return mobile;
    }
}
