/*
 * viewpointId stays null when the reply has no viewpoint_id key.
 */
package lib.topic.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户在话题里的站队：所站立场的 ID
 */
public class QueueStatus {

    @SerializedName("viewpoint_id")
    public String viewpointId;
}
