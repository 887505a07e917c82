/*
 * Gson model of one paid arrears order, filled from the JSON keys named in SerializedName. Times
 * are seconds as doubles. totalAmount and payAmount are yuan as numbers, while relief (yuan) and
 * deduction (fen) are text that ReliefView parses. The coupon and the trade list are null when the
 * reply leaves them out, and the getters return the fields as they are.
 */
package modules.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A single paid arrears order: the plate, the parking times (seconds), the amounts (yuan), the
 * coupon used, the payments made and the relief granted.
 */
public class ArrearageDetail {

    @SerializedName("order_id")
    public String orderId;

    /**
     * The JSON key car_id holds the plate number.
     */
    @SerializedName("car_id")
    public String plateNumber;

    /**
     * Colour code of the plate, which PlateColorUtils maps to an icon.
     */
    @SerializedName("plate_color")
    public int plateColor;

    @SerializedName("total_amount")
    public double totalAmount;

    @SerializedName("pay_amount")
    public double payAmount;

    @SerializedName("in_time")
    public double inTime;

    @SerializedName("out_time")
    public double outTime;

    /**
     * Stays 0 when the key is missing, since Gson leaves a primitive at its default.
     */
    @SerializedName("pay_time")
    public double payTime;

    @SerializedName("description")
    public String description;

    @SerializedName("coupon")
    public Coupon coupon;

    /**
     * Null when the key is absent, but TradeInfoAdapter needs a non-null list.
     */
    @SerializedName("trade_infos")
    public ArrayList<TradeInfo> tradeInfos;

    /** Amount waived by the operator, yuan as text. */
    @SerializedName("relief")
    public String relief;

    /** Amount deducted from the saving, in fen (hundredths of a yuan) as text. */
    @SerializedName("deduction")
    public String deduction;

    public String getOrderId() {
        return orderId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public double getInTime() {
        return inTime;
    }

    public double getOutTime() {
        return outTime;
    }

    public double getPayTime() {
        return payTime;
    }

    public String getDescription() {
        return description;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Returns the held list itself, so changes made by the caller show here.
     */
    public ArrayList<TradeInfo> getTradeInfos() {
        return tradeInfos;
    }

    public String getRelief() {
        return relief;
    }

    public String getDeduction() {
        return deduction;
    }

    /**
     * The coupon used on the order. type 1: cash coupon, amount in yuan; type 2: discount
     * coupon, amount is the rate (8.5 = 85%); type 3: free-parking coupon.
     */
    public static class Coupon {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        /**
         * A missing type stays 0, which CouponFormatter handles in its default branch by showing
         * the bare amount.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("amount")
        public double amount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public double getAmount() {
            return amount;
        }
    }
}
