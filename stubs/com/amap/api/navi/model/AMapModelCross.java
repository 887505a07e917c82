/** Stand-in for the AMap navigation SDK's AMapModelCross (the SDK cannot be had here): a 3D junction view; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AMapModelCross {
}
