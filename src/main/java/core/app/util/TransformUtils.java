/*
 * Turns a search-service LatLonPoint into the map's LatLng, keeping latitude and longitude, and
 * inherits every AppUtils helper.
 */
package core.app.util;

/**
 * 积分页的网络与进度框工具，即 AppUtils 的同名方法
 */
public class TransformUtils extends AppUtils {

    /** The search service's point as a map position. */
    public static com.amap.api.maps.model.LatLng toLatLng(com.amap.api.services.core.LatLonPoint point) {
        return new com.amap.api.maps.model.LatLng(point.getLatitude(), point.getLongitude());
    }
}
