package core.payment.wallet.api.order;

/**
 * Model of the bill list screen. The screen requests its pages through TradeListService itself,
 * so this model holds nothing.
 */
public class TradeRecordModel {
}
