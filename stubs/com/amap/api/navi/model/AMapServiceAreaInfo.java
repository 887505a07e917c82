/** Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (the SDK cannot be had here): a service area ahead; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapServiceAreaInfo {
}
