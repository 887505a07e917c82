/*
 * Plain mutable holder with public fields, read by TradeRecordAdapter. An unset type is 0, which
 * the adapter draws as a bill.
 */
package core.app.ui.wallet.model;

/**
 * A row of the bill list: type 1 is a date-group header (title only), type 2 a bill (time as
 * title, signed amount, channel, and the pay order and pay type that open its details).
 */
public class TradeRecordItem {
    public int type;
    public String title;
    public String payOrderId;
    public String payType;
    public String amount;
    public String payChannelName;
}
