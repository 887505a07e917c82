/** Stand-in for the AMap navigation SDK's AMapNaviViewListener (the SDK cannot be had here): the navigation view's buttons. */
package com.amap.api.navi;

/**
 * What the navigation view reports: its setting, back and overview buttons, and that it has loaded.
 */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();

    void onMapTypeChanged(int type);

    void onNaviViewShowMode(int mode);
}
