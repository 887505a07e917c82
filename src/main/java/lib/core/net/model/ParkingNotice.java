/*
 * Gson fills the fields from is_show and notice; when a key is absent, show stays false and
 * message stays null.
 */
package lib.core.net.model;

import com.google.gson.annotations.SerializedName;

/**
 * The parking notice for the signed-in user: whether one is to be shown and its text.
 */
public class ParkingNotice {

    @SerializedName("is_show")
    private boolean show;

    @SerializedName("notice")
    private String message;

    public boolean isShow() {
        return show;
    }

    public String getMessage() {
        return message;
    }
}
