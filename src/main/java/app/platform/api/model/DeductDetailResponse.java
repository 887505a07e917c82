/*
 * Gson fills the public fields from the order reply, and the getters return them unchanged. The
 * park contact is a nested object that stays null when the reply has no contact.
 */
package app.platform.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paid deduct (automatic payment) order: parking start and end (seconds), duration (minutes),
 * amounts (yuan), the park's contact and the order state (1 paid, 2 refunding, 3 refunded).
 */
public class DeductDetailResponse {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("order_no")
    public String orderNo;

    /**
     * Seconds held as a double, so a numeric timestamp parses with or without a fraction; a
     * missing value reads as 0.
     */
    @SerializedName("start_time")
    public double startTime;

    @SerializedName("end_time")
    public double endTime;

    /**
     * Minutes, read as sent rather than worked out from start and end.
     */
    @SerializedName("duration")
    public double duration;

    @SerializedName("pay_time")
    public double payTime;

    @SerializedName("contact")
    public DeductContact contact;

    /** Yuan as text. */
    @SerializedName("amount")
    public String amount;

    /**
     * The paid amount as a number, separate from amount, which keeps its text as sent.
     */
    @SerializedName("pay_amount")
    public double payAmount;

    /**
     * A missing status reads as 0, outside the three documented values.
     */
    @SerializedName("status")
    public int status;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public double getDuration() {
        return duration;
    }

    public double getPayTime() {
        return payTime;
    }

    public DeductContact getContact() {
        return contact;
    }

    public String getAmount() {
        return amount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The park of a deduct order and how to reach it.
     */
    public static class DeductContact {

        @SerializedName("park_name")
        public String parkName;

        /**
         * phone and mobile are separate fields; nothing in this class picks between them.
         */
        @SerializedName("phone")
        public String phone;

        @SerializedName("mobile")
        public String mobile;

        /** The number the call button dials. */
        @SerializedName("call_phone")
        public String callPhone;

        public String getParkName() {
            return parkName;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCallPhone() {
            return callPhone;
        }
    }
}
