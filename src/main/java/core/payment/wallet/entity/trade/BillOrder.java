/*
 * Gives the pay, refund and deduct replies of the bill details one shape: Gson fills each field
 * from whichever key that reply uses, and getStatusText turns the status code into display text.
 */
package core.payment.wallet.entity.trade;

import com.google.gson.annotations.SerializedName;

import core.payment.wallet.entity.response.BankCardInfo;

/**
 * One order of a bill as the bill details show it: a pay order, a refund or a deduct order.
 * Amount in cents, time in seconds, channel as in TradeDetail ("BALANCE", "BANK_CARD", ...).
 */
public class BillOrder {

    /**
     * Any listed key fills orderId; if a reply carried several, Gson keeps the last one it reads.
     */
    @SerializedName(value = "order_id", alternate = {"pay_order_id", "deduct_order_id", "business_id"})
    private String orderId;
    /**
     * Cents, so 1250 is 12.50; it stays 0 when neither key is present.
     */
    @SerializedName(value = "amount", alternate = {"refund_amount"})
    private long amount;
    @SerializedName(value = "time", alternate = {"pay_time", "refund_time", "deduct_time"})
    private double time;
    /** "SUCCESS", "PROCESSING" or "FAIL". */
    @SerializedName("status")
    private String status;
    @SerializedName("pay_channel")
    private String payChannel;
    @SerializedName("bank_card")
    private BankCardInfo bankCard;
    @SerializedName("summary")
    private String summary;

    public String getOrderId() {
        return orderId;
    }

    public long getAmount() {
        return amount;
    }

    public double getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public BankCardInfo getBankCard() {
        return bankCard;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Maps the three known codes to text; any other code comes back as is, e.g. "CLOSED" stays
     * "CLOSED", and a null status gives an empty string.
     */
    public String getStatusText() {
        if ("SUCCESS".equals(status)) {
            return "交易成功";
        }
        if ("PROCESSING".equals(status)) {
            return "处理中";
        }
        if ("FAIL".equals(status)) {
            return "交易失败";
        }
        return status == null ? "" : status;
    }
}
