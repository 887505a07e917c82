/** Stand-in for the AMap navigation SDK's NaviInfo (the SDK cannot be had here): turn-by-turn guidance; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class NaviInfo {
}
