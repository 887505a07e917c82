/** Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData (the SDK cannot be had here): a route notice; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapNaviRouteNotifyData {
}
