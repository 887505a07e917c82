/*
 * Gson model of a paid parking fee's detail: the order and plate, the park as DiscountInfo, totals
 * and times, the FeeItem charges and a coupon. The fields are public and also have getters, so
 * Gson fills them directly and code can read them either way.
 */
package core.common.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The detail of a paid parking fee. Amounts in yuan, the coupon in fen (as text), times in
 * seconds.
 */
public class FeeDetailResponse {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("car_id")
    public String carNumber;

    /**
     * The colour as the server's integer code; a missing key leaves 0.
     */
    @SerializedName("plate_color")
    public int plateColor;

    @SerializedName("park_info")
    public DiscountInfo parkInfo;

    /**
     * totalFee and paidFee are doubles, so sums of them can carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); format them to two places for display.
     */
    @SerializedName("total_fee")
    public double totalFee;

    @SerializedName("paid_fee")
    public double paidFee;

    /**
     * Entry, exit and pay times are seconds as doubles; multiply by 1000 to get milliseconds for
     * Date.
     */
    @SerializedName("entry_time")
    public double entryTime;

    @SerializedName("exit_time")
    public double exitTime;

    @SerializedName("pay_time")
    public double payTime;

    @SerializedName("pay_type")
    public String payType;

    /**
     * Null, not an empty list, when the JSON has no fee_items, so check it before iterating.
     */
    @SerializedName("fee_items")
    public ArrayList<FeeItem> feeItems;

    /**
     * Fen as text, unlike the yuan doubles, so it must be parsed and divided by 100 for display;
     * for example, "150" is 1.50 yuan.
     */
    @SerializedName("coupon")
    public String coupon;

    @SerializedName("coupon_title")
    public String couponTitle;

    public String getOrderId() {
        return orderId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public int getPlateColor() {
        return plateColor;
    }

    public DiscountInfo getParkInfo() {
        return parkInfo;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public double getPaidFee() {
        return paidFee;
    }

    public double getEntryTime() {
        return entryTime;
    }

    public double getExitTime() {
        return exitTime;
    }

    public double getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Returns the list itself, so changes made by the caller change this object.
     */
    public ArrayList<FeeItem> getFeeItems() {
        return feeItems;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    /**
     * The park of the fee: name, region, address and phone.
     */
    public static class DiscountInfo {

        @SerializedName("name")
        public String name;

        @SerializedName("region")
        public String region;

        @SerializedName("address")
        public String address;

        @SerializedName("phone")
        public String phone;

        public String getName() {
            return name;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
