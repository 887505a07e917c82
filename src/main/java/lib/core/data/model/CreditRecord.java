/*
 * A credit score change as Gson reads it from the credit records endpoint.
 */
package lib.core.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 一条信用分记录：原因、变动分数、变动后的信用分和时间（秒）
 */
public class CreditRecord {

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("score")
    public int score;
    @SerializedName("balance")
    public int balance;
    /**
     * Seconds as a double; multiply by 1000 for milliseconds.
     */
    @SerializedName("created_at")
    public double createdAt;
}
