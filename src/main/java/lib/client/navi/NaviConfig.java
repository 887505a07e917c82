/*
 * Holds the shared navigation route preference.
 */
package lib.client.navi;

/**
 * The navigation screen's route preference (AMap strategy: 4 avoid congestion, 2 shortest,
 * 1 fastest, 3 no expressways, 10 several routes).
 */
public class NaviConfig {

    private static final NaviConfig INSTANCE = new NaviConfig();

    /**
     * The default of 10 asks for several routes, so NaviSession keys paths by position.
     */
    public int routeStrategy = 10;

    public static NaviConfig getInstance() {
        return INSTANCE;
    }
}
