/*
 * Gson model of one consultation; reply is null or empty until answered, and createdAt is in
 * seconds, possibly fractional.
 */
package project.common.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一次咨询：问题、客服的回复（未回复为空）和提交时间（秒）
 */
public class Consultation {

    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("reply")
    public String reply;
    @SerializedName("created_at")
    public double createdAt;
}
