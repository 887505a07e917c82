/*
 * The run mode is held as a mutable static and stays MODEL_APP until something assigns another
 * value.
 */
package lib.app.config.state;

/**
 * How the app runs. appModel 0 is the normal app, with map tracking of the user's car on the
 * home page; another mode (an embedded variant) leaves tracking to its host.
 */
public class AppConfigUtils {

    /** The normal app. */
    public static final int MODEL_APP = 0;

    public static int appModel = MODEL_APP;
}
