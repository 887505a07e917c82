/*
 * Gson-filled topic. The two getters pick viewpoints by position and return null, rather than
 * throwing, when the list is missing or too short.
 */
package lib.topic.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PK 话题：标题、简介（HTML）和两方立场，第一个是左方（正方），第二个是右方（反方）
 */
public class TopicDetail {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("viewpoints")
    public List<Viewpoint> viewpoints;

    public Viewpoint getPosViewpoint() {
        return viewpoints != null && viewpoints.size() > 0 ? viewpoints.get(0) : null;
    }

    /**
     * A list with one viewpoint gives that one as pos and null as neg.
     */
    public Viewpoint getNegViewpoint() {
        return viewpoints != null && viewpoints.size() > 1 ? viewpoints.get(1) : null;
    }
}
