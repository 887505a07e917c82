/*
 * Gson model of one charging order from the charging order list; Serializable so it can be passed
 * between screens, with a plain getter for every field.
 */
package shared.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 充电订单：站点、桩和枪口，起止时间（秒），电量（度），电费、服务费与总额（元），支付方式与时间
 */
public class ChargingOrder implements Serializable {

    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("station_name")
    public String stationName;
    @SerializedName("pile_name")
    public String pileName;
    @SerializedName("charging_port")
    public String chargingPort;
    /**
     * Times arrive as numbers of seconds held in doubles, as pay_time does; convert them before
     * handing them to anything that expects milliseconds.
     */
    @SerializedName("start_time")
    public double startTime;
    @SerializedName("end_time")
    public double endTime;
    /**
     * There is no annotation here, so Gson reads the JSON key electricity, the field's own name;
     * renaming the field breaks parsing.
     */
    public double electricity;
    /**
     * Amounts are doubles in yuan; sums of them can carry floating-point error, so round before
     * display.
     */
    @SerializedName("total_amount")
    public double totalAmount;
    @SerializedName("service_fee")
    public double serviceFee;
    @SerializedName("electricity_fee")
    public double electricityFee;
    @SerializedName("pay_type")
    public String payType;
    @SerializedName("pay_time")
    public double payTime;

    public String getOrderNo() { return orderNo; }
    public String getStationName() { return stationName; }
    public String getPileName() { return pileName; }
    public String getChargingPort() { return chargingPort; }
    public double getStartTime() { return startTime; }
    public double getEndTime() { return endTime; }
    public double getElectricity() { return electricity; }
    public double getTotalAmount() { return totalAmount; }
    public double getServiceFee() { return serviceFee; }
    public double getElectricityFee() { return electricityFee; }
    public String getPayType() { return payType; }
    public double getPayTime() { return payTime; }
}
