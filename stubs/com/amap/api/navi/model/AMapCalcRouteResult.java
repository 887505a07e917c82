/** Stand-in for the AMap navigation SDK's AMapCalcRouteResult (the SDK cannot be had here): a route calculation result; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapCalcRouteResult {
}
