/*
 * Describes a pay card order read from JSON by Gson. The getters return the server's values, and
 * only isPaid interprets one, comparing status with STATUS_PAID. The order type constants tell a
 * new card from a recharge, and payInfo holds the pay link the server built.
 */
package com.rallenex.biz_apollo.bo;

import com.google.gson.annotations.SerializedName;

/**
 * An in-road pay card order (a new card or a recharge): its amounts (fen), the car, the pay type
 * and state, and the pay link the server made for the pay app.
 */
public class PayCardOrder {

    public static final int STATUS_UNPAID = 0;
    public static final int STATUS_PAID = 1;

    /** order_type 1: a new card. */
    public static final int TYPE_NEW = 1;
    /** order_type 2: a recharge. */
    public static final int TYPE_RECHARGE = 2;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("order_type")
    private int orderType;

    @SerializedName("status")
    private int status;

    /**
     * amount and giftAmount are separate fen values that are never added together here; for
     * example, amount 10000 with giftAmount 2000 are stored as two fields.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("gift_amount")
    private int giftAmount;

    @SerializedName("car_id")
    private String carId;

    @SerializedName("plate_color")
    private int plateColor;

    @SerializedName("pay_type")
    private String payType;

    /** Pay time in seconds. */
    @SerializedName("pay_time")
    private long payTime;

    /** The link that opens the pay app for this order. */
    @SerializedName("pay_info")
    private String payInfo;

    @SerializedName("invoice_id")
    private String invoiceId;

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as paid; 0 or any other value gives false.
     */
    public boolean isPaid() {
        return status == STATUS_PAID;
    }

    public int getAmount() {
        return amount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public String getCarId() {
        return carId;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
