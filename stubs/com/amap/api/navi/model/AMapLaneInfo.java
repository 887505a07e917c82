/** Stand-in for the AMap navigation SDK's AMapLaneInfo (the SDK cannot be had here): lane guidance; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapLaneInfo {
}
