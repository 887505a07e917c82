/** Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (the SDK cannot be had here): congestion in cruise mode; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AimLessModeCongestionInfo {
}
