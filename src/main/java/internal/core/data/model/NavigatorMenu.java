/*
 * Gson model of one home service menu entry, filled from the JSON keys url, title, description and
 * code. Only url, title and description have setters, so code is set only by deserialization.
 */
package internal.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the home service menu. Local entries carry their key as url (e.g.
 * "home_menu_arrearage_pay"); server entries carry a web address and a service code.
 */
public class NavigatorMenu {

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /** The service code (e.g. "car_inspect..."); a local entry's code is its key. */
    @SerializedName("code")
    private String code;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Falls back to url when code is null, so a local entry with url "home_menu_arrearage_pay" and
     * no code reports that key as its code. An empty code string is returned as is.
     */
    public String getCode() {
        return code != null ? code : url;
    }
}
