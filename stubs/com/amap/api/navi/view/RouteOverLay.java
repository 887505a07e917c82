/** Stand-in for the AMap navigation SDK's RouteOverLay (the SDK cannot be had here): a route drawn on a map. */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a path on the map as markers: start, its turns and end, at the overlay's z-index; the
 * renderer has no lines, so the turns stand for the line.
 */
public class RouteOverLay {

    private final AMap map;

    private final AMapNaviPath path;

    private final List<Marker> markers = new ArrayList<>();

    private RouteOverlayOptions options;

    private Bitmap startBitmap, endBitmap, wayBitmap;

    private float zIndex;

    private boolean trafficLine = true;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayBitmap = bitmap;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return options;
    }

    /**
     * Only stored; no traffic colours are ever drawn, unlike the SDK, which colours the route by
     * congestion when this is on.
     */
    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
        for (Marker marker : markers) {
            marker.setZIndex(zIndex);
        }
    }

    public void addToMap() {
        removeFromMap();
        List<NaviLatLng> points = path.getCoordList();
        for (int i = 0; i < points.size(); i++) {
            boolean start = i == 0, end = i == points.size() - 1;
            Bitmap bitmap = start ? startBitmap : end ? endBitmap : options != null ? options.getNormalRoute() : null;
            MarkerOptions marker = new MarkerOptions().title(start ? "起点" : end ? "终点" : null)
                    .position(new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
            if (bitmap != null) {
                marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
            markers.add(map.addMarker(marker));
            markers.get(i).setZIndex(zIndex);
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public void destroy() {
        removeFromMap();
    }
}
