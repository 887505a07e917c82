/** Stand-in for the AMap navigation SDK's AMapNaviCross (the SDK cannot be had here): a junction view; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapNaviCross {
}
