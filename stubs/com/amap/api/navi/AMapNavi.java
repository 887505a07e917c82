/**
 * Stand-in for the AMap navigation SDK's AMapNavi (the SDK cannot be had here). It computes drive
 * routes between the points it is given: candidate roads are the two L-shaped ways along the
 * meridian and the parallel of the points (with one turn each, where a light stands) and the
 * straight way; strategy 2 (shortest) takes the straight way, the others an L-shaped one, 10
 * (multi-route) gives every distinct candidate (at most 3). Routes are driven at 40 km/h, 30 km/h
 * without expressways (strategy 3). Results, init and navigation events come on the main thread.
 * GPS navigation follows the device's location fixes and reports arrival within 30 m of the end.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigator (one instance until destroy()).
 */
public class AMapNavi {

    /** AMap's error code for route points it cannot use. */
    public static final int ERROR_POINTS = 3;

    private static AMapNavi instance;

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();

    private final HashMap<Integer, AMapNaviPath> paths = new LinkedHashMap<>();

    private int selectedId = -1;

    private AMapLocationClient gps;

    public boolean innerVoice, speaking, navigating;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (!MapsInitializer.isPrivacyAgreed()) {
            throw new AMapException("privacy not agreed");
        }
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only records flags, and callbackText is ignored; nothing is ever spoken, unlike the SDK,
     * whose inner voice reads the guidance aloud.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        innerVoice = useInnerVoice;
    }

    public void startSpeak() {
        speaking = true;
    }

    public void stopSpeak() {
        speaking = false;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> ways, int strategy) {
        paths.clear();
        selectedId = -1;
        if (from.isEmpty() || to.isEmpty() || !valid(from.get(0)) || !valid(to.get(0))) {
            post(-1, null);
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        for (NaviLatLng way : ways) {
            if (valid(way)) {
                stops.add(way);
            }
        }
        stops.add(to.get(0));
        List<List<NaviLatLng>> candidates = new ArrayList<>();
        for (int kind = 0; kind < 3; kind++) {
            List<NaviLatLng> points = route(stops, kind);
            if (!candidates.contains(points)) {
                candidates.add(points);
            }
        }
        double speed = (strategy == 3 ? 30 : 40) / 3.6;
        if (strategy == 10) {
            for (int i = 0; i < candidates.size(); i++) {
                paths.put(12 + i, new AMapNaviPath(candidates.get(i), strategy, speed));
            }
        } else {
            paths.put(12, new AMapNaviPath(candidates.get(strategy == 2 ? candidates.size() - 1
                    : strategy == 1 && candidates.size() > 2 ? 1 : 0), strategy, speed));
        }
        selectedId = 12;
        int[] ids = new int[paths.size()];
        int i = 0;
        for (Integer id : paths.keySet()) {
            ids[i++] = id;
        }
        post(0, ids);
        return true;
    }

    /** kind 0: along the parallel first, 1: along the meridian first, 2: straight. */
    private static List<NaviLatLng> route(List<NaviLatLng> stops, int kind) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(stops.get(0));
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i - 1), b = stops.get(i);
            NaviLatLng turn = kind == 0 ? new NaviLatLng(a.getLatitude(), b.getLongitude())
                    : new NaviLatLng(b.getLatitude(), a.getLongitude());
            if (kind < 2 && !turn.equals(a) && !turn.equals(b)) {
                points.add(turn);
            }
            points.add(b);
        }
        return points;
    }

    private static boolean valid(NaviLatLng point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180
                && (point.getLatitude() != 0 || point.getLongitude() != 0);
    }

    private void post(final int error, final int[] ids) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    if (ids != null) {
                        listener.onCalculateRouteSuccess(ids);
                    } else {
                        listener.onCalculateRouteFailure(ERROR_POINTS);
                    }
                }
            }
        });
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public AMapNaviPath getNaviPath() {
        return paths.get(selectedId);
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedId = id;
        return true;
    }

    /** Starts following the device towards the end of the selected route. */
    public boolean startNavi(final int type) {
        final AMapNaviPath path = getNaviPath();
        if (path == null) {
            return false;
        }
        stopNavi();
        navigating = true;
        // Every type follows the device's location fixes; the SDK's emulator type drives along the
        // route by itself instead.
        gps = new AMapLocationClient(context);
        gps.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location.getErrorCode() != 0 || !navigating) {
                    return;
                }
                NaviLatLng here = new NaviLatLng(location.getLatitude(), location.getLongitude());
                boolean arrived = AMapNaviPath.distance(here, path.getEndPoint()) <= 30;
                if (arrived) {
                    stopNavi();
                }
                // Only position and arrival are reported here; there is no guidance info and no
                // rerouting when the car leaves the route, both of which the SDK reports.
                for (AMapNaviListener listener : listeners) {
                    listener.onLocationChange(new AMapNaviLocation(here));
                    if (arrived) {
                        listener.onArriveDestination();
                    }
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    listener.onStartNavi(type);
                }
            }
        });
        gps.startLocation();
        return true;
    }

    public void stopNavi() {
        navigating = false;
        stopGPS();
    }

    public void stopGPS() {
        if (gps != null) {
            gps.onDestroy();
            gps = null;
        }
    }
}
