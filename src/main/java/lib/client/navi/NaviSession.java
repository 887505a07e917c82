/*
 * Keeps one shared instance holding the state of a drive route. The screens fill start, end and
 * waypoints before a route is calculated, and store the calculated paths in naviPaths. They append
 * to routePoints as the car moves. release resets only the route inputs and results.
 */
package lib.client.navi;

import com.amap.api.navi.model.AMapNaviPath;

import java.util.ArrayList;
import java.util.HashMap;

import lib.client.model.NaviStartPoint;

/**
 * The drive route being planned and driven: start, end and way points, the points driven, and
 * the calculated paths (by position in multi-route mode, else by strategy).
 */
public class NaviSession {

    private static final NaviSession INSTANCE = new NaviSession();

    public NaviStartPoint start = new NaviStartPoint();
    public NaviStartPoint end = new NaviStartPoint();
    public final ArrayList<NaviStartPoint> waypoints = new ArrayList<>();
    public final ArrayList<NaviStartPoint> routePoints = new ArrayList<>();
    /**
     * Keys are either route positions or strategy numbers, depending on the mode the route was
     * calculated in.
     */
    public final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();

    public static NaviSession getInstance() {
        return INSTANCE;
    }

    /** Drops the route: way points and the calculated paths. */
    public void release() {
        // Start, end and routePoints survive release and must be reset by the caller if needed.
        waypoints.clear();
        naviPaths.clear();
    }
}
