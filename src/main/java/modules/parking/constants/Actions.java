package modules.parking.constants;

/**
 * Local broadcast actions of the parking screens.
 */
public class Actions {

    /** An arrears payment changed: the arrears detail screens reload. */
    public static final String REFRESH_ACTION = "com.zaltelin.action.ARREARAGE_REFRESH";

    /** The user logged out: the same broadcast the main screen listens for. */
    public static final String LOGOUT = app.parking.constant.BroadcastActions.ACTION_LOGOUT;
}
