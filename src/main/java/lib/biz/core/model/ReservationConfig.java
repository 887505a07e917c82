/*
 * Holds the reservation product of a parking as Gson reads it from JSON with snake_case keys.
 */
package lib.biz.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a parking offers for reservation.
 */
public class ReservationConfig {

    /**
     * The reservation product of a parking: price and discount price (yuan as text), places left,
     * reserve type, price and operating-time ids, status (1 open, 0 paused).
     */
    public static class ReservationInfo {
        public String price;
        /**
         * The price fields stay text as sent, so any arithmetic must parse them first.
         */
        @SerializedName("discount_price")
        public String discountPrice;
        @SerializedName("is_discount")
        public boolean discount;
        /**
         * Gson leaves a missing surplus_count at 0, the same value as no places left.
         */
        @SerializedName("surplus_count")
        public int surplusCount;
        @SerializedName("reserve_type")
        public int reserveType;
        @SerializedName("price_id")
        public String priceId;
        @SerializedName("operate_time_id")
        public String operateTimeId;
        /**
         * Status comes from the JSON key "status", which needs no name mapping.
         */
        public int status;

        public String getPrice() { return price; }
        public String getDiscountPrice() { return discountPrice; }
        public boolean isDiscount() { return discount; }
        public int getSurplusCount() { return surplusCount; }
        public int getReserveType() { return reserveType; }
        public String getPriceId() { return priceId; }
        public String getOperateTimeId() { return operateTimeId; }
        public int getStatus() { return status; }
    }
}
