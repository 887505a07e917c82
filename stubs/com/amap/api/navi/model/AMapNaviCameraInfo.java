/** Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (the SDK cannot be had here): a road camera ahead; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapNaviCameraInfo {
}
