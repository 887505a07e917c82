package lib.app.config.state;

/**
 * Process-wide state of the app's start: launching stays true until the main screen has set
 * itself up for the first time.
 */
public class AppState {

    private static AppState instance;

    public volatile boolean launching = true;

    private AppState() {
    }

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }
}
