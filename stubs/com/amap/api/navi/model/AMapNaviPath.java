/** Stand-in for the AMap navigation SDK's AMapNaviPath (the SDK cannot be had here): one calculated drive route. */
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A route: its points, length (metres, along the points), time (seconds at the route's speed),
 * the traffic lights at its turns, and the box around it.
 */
public class AMapNaviPath {

    private final List<NaviLatLng> coordList;

    private final int strategy;

    private final int allLength;

    private final int allTime;

    public AMapNaviPath(List<NaviLatLng> coordList, int strategy, double metresPerSecond) {
        this.coordList = coordList;
        this.strategy = strategy;
        double length = 0;
        for (int i = 1; i < coordList.size(); i++) {
            length += distance(coordList.get(i - 1), coordList.get(i));
        }
        allLength = (int) Math.round(length);
        allTime = (int) Math.round(length / metresPerSecond);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    public int getStrategy() {
        return strategy;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    /** The turns of the route (its inner points), where the lights stand. */
    public List<NaviLatLng> getLightList() {
        return new ArrayList<>(coordList.subList(1, Math.max(1, coordList.size() - 1)));
    }

    public LatLngBounds getBoundsForPath() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng point : coordList) {
            builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return builder.build();
    }

    /** Metres between two points (haversine). */
    public static double distance(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
