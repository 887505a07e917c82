/*
 * Gson model of a legacy in-road month card order as the order list and detail screens read it;
 * fields whose names differ from the JSON keys are mapped with SerializedName.
 */
package app.apollo.biz.model;

import com.google.gson.annotations.SerializedName;

/**
 * A legacy in-road month card order: the card, plate, months, start day, amount (fen) and whether
 * it is paid.
 */
public class CardOrder {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("card_name")
    public String cardName;
    @SerializedName("car_id")
    public String carId;
    @SerializedName("plate_color")
    public int plateColor;
    public int count;
    @SerializedName("effect_date")
    public String effectDate;
    @SerializedName("expire_date")
    public String expireDate;
    /**
     * amount is in fen: the detail screen divides it by 100.0, so 1500 becomes 15.0 before it is
     * formatted.
     */
    public int amount;
    public boolean paid;
}
