package app.main.model;

import lib.client.model.NaviStartPoint;

/**
 * A route point under the name the map bubbles use (the same NaviStartPoint).
 */
public class RoutePoint extends NaviStartPoint {
}
