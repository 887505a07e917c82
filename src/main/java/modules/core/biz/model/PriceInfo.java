package modules.core.biz.model;

import com.google.gson.annotations.SerializedName;

/** The price of a month-card service for a car and start time: status (10000 on sale, 10001 sold out), price and list price (fen), end time (seconds). */
public class PriceInfo {
    @SerializedName("status") private int status;
    @SerializedName("price") private double price;
    @SerializedName("original_price") private double originalPrice;
    /**
     * Seconds held as a double; multiply by 1000 for Java milliseconds.
     */
    @SerializedName("end_time") private double endTime;

    public int getStatus() { return status; }
    public double getPrice() { return price; }
    public double getOriginalPrice() { return originalPrice; }
    public double getEndTime() { return endTime; }
}
