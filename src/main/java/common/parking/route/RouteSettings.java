/*
 * Single shared, mutable holder of the route strategy code; it starts at 4, and every reader of
 * getInstance().strategy sees the last value written, with no synchronisation.
 */
package common.parking.route;

/**
 * The route overview's strategy (AMap: 4 avoid congestion, 2 shortest, 1 fastest, 3 no
 * expressways, 10 several routes), which the navigation screen starts with.
 */
public class RouteSettings {

    private static final RouteSettings INSTANCE = new RouteSettings();

    public int strategy = 4;

    public static RouteSettings getInstance() {
        return INSTANCE;
    }
}
