/*
 * Gson model of one points award; points is an int and created_at is seconds as a double, both 0
 * when absent.
 */
package core.common.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条积分获得记录：来由、积分和时间（秒）
 */
public class IntegralRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("points")
    public int points;
    @SerializedName("created_at")
    public double createdAt;
}
