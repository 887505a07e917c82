/** Stand-in for the AMap navigation SDK's AimLessModeStat (the SDK cannot be had here): cruise-mode statistics; this stand-in never reports one. */
package com.amap.api.navi.model;

/**
 * Type of a navigation callback's argument.
 */
public class AimLessModeStat {
}
