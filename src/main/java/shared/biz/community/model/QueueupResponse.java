/*
 * Body of the stance query, holding only the viewpoint_id of the user's side.
 */
package shared.biz.community.model;

import com.google.gson.annotations.SerializedName;

/**
 * 站队查询的结果：所站立场的 ID
 */
public class QueueupResponse {

    @SerializedName("viewpoint_id")
    public String viewPointId;
}
