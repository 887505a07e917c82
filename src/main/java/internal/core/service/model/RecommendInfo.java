/*
 * Gson model of the article that RecommendApi.getRecommend returns. It has no setters, and a field
 * stays null when its key is missing.
 */
package internal.core.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * The article recommended on the home page: its id (its page is WebUrls recommendPrefix + id)
 * and title.
 */
public class RecommendInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
