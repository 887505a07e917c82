/*
 * Holds one row of the bill list as Gson reads it; keys absent from the reply leave numbers at 0
 * and objects null.
 */
package core.payment.wallet.entity.trade;

import com.google.gson.annotations.SerializedName;

/**
 * One bill of the wallet: time (seconds), pay order, pay type ("pay", "refund", "deduct"),
 * trade type ("income" or "expense"), amount (cents) and the channel it went through.
 */
public class TradeDetail {

    /**
     * Seconds as a double, so fractions survive; multiply by 1000 for a millisecond time, e.g. 1.5
     * becomes 1500.
     */
    @SerializedName("trade_time")
    private double tradeTime;
    @SerializedName("pay_order_id")
    private String payOrderId;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("trade_type")
    private String tradeType;
    @SerializedName("amount")
    private long amount;
    /**
     * Unlike BillOrder, the channel here is an object, so the reply must give pay_channel as a
     * JSON object with a name; a plain string there makes Gson fail to parse the row.
     */
    @SerializedName("pay_channel")
    private PayChannel payChannel;

    public double getTradeTime() {
        return tradeTime;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public long getAmount() {
        return amount;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    /** The channel of a bill, e.g. "余额" or a bank. */
    public static class PayChannel {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
