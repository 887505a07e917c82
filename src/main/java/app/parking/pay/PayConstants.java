/*
 * Re-exports BroadcastActions.ACTION_PAY_RESULT, so senders and receivers using either name share
 * one action.
 */
package app.parking.pay;

import app.parking.constant.BroadcastActions;

/**
 * The local broadcast a payment result is sent with.
 */
public class PayConstants {
    public static final String PAY_RESULT_ACTION = BroadcastActions.ACTION_PAY_RESULT;
}
