/*
 * Extends the shared pay way with the pay type that this order-screen row selects.
 */
package core.app.pay;

import shared.app.pay.PayType;
import shared.app.pay.PayWay;

/**
 * A pay way row of the Apollo month card order screen; type is its pay type.
 */
public class PayWayItem extends PayWay {
    public PayType type;
}
