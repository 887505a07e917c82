package core.payment.wallet.api.order;

/**
 * Pay-order model of the bill details screen. The screen queries through PayOrderService itself,
 * so this model holds nothing.
 */
public class PayOrderApi {
}
