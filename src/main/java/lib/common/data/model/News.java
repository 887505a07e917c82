/*
 * A news item as Gson reads it from the news endpoints.
 */
package lib.common.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 热点资讯：标题、来源、摘要、详情页地址和阅读数
 */
public class News {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("summary")
    public String summary;
    @SerializedName("source")
    public String source;
    @SerializedName("url")
    public String url;
    /**
     * Missing from the JSON, this reads 0.
     */
    @SerializedName("read_count")
    public int readCount;
    /** Seconds. */
    @SerializedName("published_at")
    public double publishedAt;

    /**
     * The id is what NewsApi.getNewsDetail takes to fetch the item again.
     */
    public String getId() {
        return id;
    }
}
