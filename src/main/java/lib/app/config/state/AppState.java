/*
 * Lazy singleton of start-up flags shared across threads. Both flags are volatile so a write on
 * one thread is seen by the others; launching must be set to false once the main screen finishes
 * setting up, and statusChecked starts false in every process.
 */
package lib.app.config.state;

/**
 * Process-wide state of the app's start: launching stays true until the main screen has set
 * itself up for the first time.
 */
public class AppState {

    private static AppState instance;

    public volatile boolean launching = true;
    /** The account status was queried in this app run (shared parking list). */
    public volatile boolean statusChecked;

    private AppState() {
    }

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
