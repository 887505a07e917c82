/*
 * Gson model of one user order. Its public fields are filled from the snake_case JSON keys named
 * in each annotation and are read directly by callers.
 */
package app.parking.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order of "我的订单": a service the user bought (parking, charging, car services ...). Its
 * page (pay, detail, comment) is an H5 page at url; order_type 12 pages need the JS bridge.
 */
public class UserOrder {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("order_type")
    public int orderType;

    @SerializedName("title")
    public String title;

    /** Yuan as text. */
    @SerializedName("amount")
    public String amount;

    @SerializedName("create_time")
    public double createTime;

    /** 3 waiting for payment */
    @SerializedName("pay_state")
    public int payState;

    /** 1 waiting for a comment */
    @SerializedName("comment_state")
    public int commentState;

    @SerializedName("url")
    public String url;
}
