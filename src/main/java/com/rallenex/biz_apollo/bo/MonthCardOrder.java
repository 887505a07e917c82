/*
 * A read-only record of a paid month-card order, filled by Gson from JSON. It has no setters and
 * no computed or parcelled values, so every getter returns exactly what the server sent.
 */
package com.rallenex.biz_apollo.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A paid in-road month card order: the card, the car, the valid period and the payment (times in
 * server seconds, amounts in fen).
 */
public class MonthCardOrder {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("plate_number")
    private String plateNumber;

    @SerializedName("plate_color")
    private int plateColor;

    /**
     * Start and end times are in seconds, so multiply by 1000 for a Java millisecond time; for
     * example, 1000 seconds is 1000000 ms.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("amount")
    private int amount;

    @SerializedName("pay_type")
    private String payType;

    @SerializedName("pay_time")
    private long payTime;

    /**
     * Stays null when the JSON carries no invoice_id.
     */
    @SerializedName("invoice_id")
    private String invoiceId;

    public String getOrderId() {
        return orderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public long getPayTime() {
        return payTime;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
