/*
 * Gson-filled comment. standpoint is compared with the viewpoint ids to label the commenter's
 * side, and time holds seconds as a double that is multiplied by 1000 before display. Absent keys
 * leave strings null and time 0.
 */
package lib.topic.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条评论：所评对象（话题）、评论人所站的立场、内容、图片（逗号分隔）和时间（秒）
 */
public class Comment {

    @SerializedName("id")
    public String id;
    @SerializedName("object_id")
    public String objectId;
    @SerializedName("object_title")
    public String objectTitle;
    @SerializedName("standpoint")
    public String standpoint;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("gravatar")
    public String gravatar;
    @SerializedName("content")
    public String content;
    @SerializedName("image_urls")
    public String imageUrls;
    @SerializedName("time")
    public double time;
}
