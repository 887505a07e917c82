package lib.app.base.map;

/**
 * A map screen that shows a planned route (BaseMapActivity.routeMap).
 */
public interface RouteMap {
}
