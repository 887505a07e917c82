/*
 * Gson-filled; supportCount stays 0 when support_count is absent. TopicItem extends it with no
 * fields of its own.
 */
package lib.topic.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 话题的一方立场和它的支持人数
 */
public class Viewpoint {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("support_count")
    public int supportCount;
}
