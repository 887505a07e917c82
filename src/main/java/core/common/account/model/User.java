/*
 * Gson model of a user that holds only the nested profile, read as getProfile().getEmail().
 */
package core.common.account.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user of the app with the profile the user filled in.
 */
public class User {

    @SerializedName("profile")
    private Profile profile;

    /**
     * Null when the response has no "profile" object, so check it before reading the e-mail.
     */
    public Profile getProfile() {
        return profile;
    }

    /**
     * The user's own details.
     */
    public static class Profile {

        @SerializedName("email")
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
