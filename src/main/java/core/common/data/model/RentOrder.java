/*
 * Gson model of one bike rent. company, type and amount map by their field names, and the times
 * are doubles, so fractional seconds parse too.
 */
package core.common.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 单车租用记录：企业、车型（1 单车 2 助力车）、车号、起止时间（秒）与费用（元）
 */
public class RentOrder {

    @SerializedName("order_no")
    public String orderNo;
    public String company;
    public int type;
    @SerializedName("bicycle_no")
    public String bicycleNo;
    @SerializedName("start_time")
    public double startTime;
    @SerializedName("end_time")
    public double endTime;
    public double amount;
}
