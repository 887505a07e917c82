/*
 * Gson model of a server banner. It implements BannerItem so that server banners and the local
 * placeholder can sit in one list, and since it has no setters its fields come only from
 * deserialization.
 */
package internal.core.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the home page as the server lists it: picture, title and the page it opens.
 */
public class BannerInfo implements BannerItem {

    @SerializedName("id")
    private String id;

    /**
     * A missing "type" key leaves the default 0, an ordinary server banner, never the
     * placeholder's -1.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link_url")
    private String linkUrl;

    public String getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }
}
