/*
 * Lets the presenter and the order observer report pay error codes back to the screen.
 */
package app.parking.ui.apollo.selfpay.view;

/**
 * The pay screen as the presenter sees it: a pay error code of an order (1-7).
 */
public interface PayView {
    void handlePayError(String orderId, int error);
}
