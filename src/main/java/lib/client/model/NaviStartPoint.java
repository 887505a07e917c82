/*
 * A named map point used for navigation.
 */
package lib.client.model;

import com.amap.api.navi.model.NaviLatLng;

/**
 * A named point of a drive route (start, end or a way point).
 */
public class NaviStartPoint {
    public String name;
    public NaviLatLng latLng;
}
