/*
 * String constants used as Intent actions for the app's local broadcasts. Each is the shared
 * prefix plus a suffix, so a sender and a receiver match only when both use the same constant.
 */
package app.parking.constant;

/**
 * Actions of the app's local broadcasts (LocalBroadcastManager).
 */
public class BroadcastActions {

    /**
     * Every action is this prefix plus its suffix; for example, ACTION_LOGIN is
     * "com.zaltelin.action.LOGIN". All the constants are compile-time strings, so using code gets
     * the values inlined, and after a change to the prefix the code that uses them has to be
     * recompiled to pick it up.
     */
    private static final String PREFIX = "com.zaltelin.action.";

    /** The user has logged in. */
    public static final String ACTION_LOGIN = PREFIX + "LOGIN";

    /** The user has logged out. */
    public static final String ACTION_LOGOUT = PREFIX + "LOGOUT";

    /** A payment made in a pay app has returned its result. */
    public static final String ACTION_PAY_RESULT = PREFIX + "PAY_RESULT";

    /** A month card was bought, renewed or cancelled. */
    public static final String ACTION_MONTH_CARD_CHANGED = PREFIX + "MONTH_CARD_CHANGED";

    /** A parking fee order changed (paid, refunded, cancelled). */
    public static final String ORDER_CHANGED = PREFIX + "ORDER_CHANGED";

    /** The shown parking fee detail must be reloaded. */
    public static final String FEE_DETAIL_ACTION = PREFIX + "FEE_DETAIL";

    /** A car was bound to the account. */
    public static final String CAR_BIND_SUCCESS = PREFIX + "CAR_BIND_SUCCESS";

    /** The home page must refresh its data. */
    public static final String HOME_ACTION = PREFIX + "HOME";
    /** The self-pay records of the car shown changed (paid, questioned): reload them. */
    public static final String ACTION_REFRESH_RECORDS = PREFIX + "REFRESH_RECORDS";
}
