/*
 * Gson fills the four private fields from the reply keys named in @SerializedName. With no
 * setters, callers can only read them through the getters.
 */
package core.service.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * 停车消息：类型编码、标题、内容与发送时间（秒）
 */
public class ParkingMessage {

    @SerializedName("type")
    private int type;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private long createdAt;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
