/** Stand-in for the AMap navigation SDK's AMapNaviViewOptions (the SDK cannot be had here): how the navigation view looks. */
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * The navigation view's settings: its setting menu, screen light, point and car pictures, tilt.
 */
public class AMapNaviViewOptions {

    public Boolean settingMenuEnabled = true;

    public boolean screenAlwaysBright;

    public Bitmap startPointBitmap, endPointBitmap, wayPointBitmap, carBitmap;

    public int tilt;

    public void setSettingMenuEnabled(Boolean enabled) {
        settingMenuEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayPointBitmap = bitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }
}
