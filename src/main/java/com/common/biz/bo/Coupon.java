/*
 * Gson model of one coupon as the coupon API returns it. The public fields are filled by their
 * serialized names. amount is in yuan, and the times are seconds that may have fractions.
 */
package com.common.biz.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon of the user. type: "1" parking fee, "2" car inspection, "9" car wash, "10" shop
 * maintenance. A parking coupon applies to an area (areaType; 3: everywhere) or to the parkings
 * in parkingIds (comma separated). amount is in yuan, the validity in seconds.
 */
public class Coupon {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("name")
    public String name;

    /**
     * A double, which CouponListView shows through PriceUtils.formatPrice after a "¥".
     */
    @SerializedName("amount")
    public double amount;

    @SerializedName("description")
    public String description;

    @SerializedName("area_type")
    public int areaType;

    @SerializedName("parking_ids")
    public String parkingIds;

    /**
     * Seconds, not milliseconds: CouponListView multiplies this by 1000 before it makes a Date.
     */
    @SerializedName("start_time")
    public double startTime;

    @SerializedName("end_time")
    public double endTime;
}
