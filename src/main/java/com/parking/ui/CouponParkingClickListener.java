/*
 * Handles a tap on a row of CouponParkingAdapter. The parking's coordinates are parsed first. Then
 * a route intent for the AMap app is tried, and after that a generic geo: view intent. A toast
 * shows when the parking has no usable position or no app can take either intent. lon and lat are
 * the user's position, fixed when the listener is made.
 */
package com.parking.ui;

import android.content.Intent;
import android.net.Uri;

import com.parking.ui.adapter.CouponParkingAdapter;
import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.ui.CouponParkingListActivity;

import core.payment.common.support.util.CommonUtils;

/**
 * A tap on a parking of the coupon parking list: starts a route from the user's position (lon,
 * lat) to the parking in the AMap app, or in any map app through a geo: address.
 */
public class CouponParkingClickListener implements CouponParkingAdapter.OnParkingClickListener {

    public final CouponParkingListActivity activity;
    public final double lon;
    public final double lat;

    public CouponParkingClickListener(CouponParkingListActivity activity, double lon, double lat) {
        this.activity = activity;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public void onParkingClick(ParkingDetail parking) {
        double parkLat;
        double parkLon;
        // getLat and getLon return strings. A null value throws NullPointerException and a
        // non-numeric one throws NumberFormatException; both are RuntimeExceptions, so the tap
        // ends with the "no position" toast.
        try {
            parkLat = Double.parseDouble(parking.getLat());
            parkLon = Double.parseDouble(parking.getLon());
        } catch (RuntimeException e) {
            CommonUtils.showToast(activity, "该停车场暂无位置信息");
            return;
        }
        // A null name becomes an empty string, so the URIs never carry the text "null".
        String name = parking.getParkingName() == null ? "" : parking.getParkingName();
        // Free-text parts go through Uri.encode, so spaces or '&' in a name cannot break the
        // query. The coordinates go in as Java prints doubles. s-parameters are the user's
        // position and d-parameters are the parking's.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                + Uri.encode(activity.getPackageName()) + "&slat=" + lat + "&slon=" + lon + "&sname="
                + Uri.encode("我的位置") + "&dlat=" + parkLat + "&dlon=" + parkLon + "&dname=" + Uri.encode(name)
                + "&dev=0&t=0"));
        // Binding the intent to the AMap package keeps any other app from taking the amapuri
        // route.
        route.setPackage("com.autonavi.minimap");
        // resolveActivity returns null when nothing can handle the intent, e.g. AMap is not
        // installed. startActivity would then throw ActivityNotFoundException, so the geo fallback
        // is tried instead.
        if (route.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(route);
            return;
        }
        // geo:lat,lon?q=lat,lon(name) lets any map app centre on the parking and label it with the
        // encoded name.
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + parkLat + "," + parkLon + "?q="
                + parkLat + "," + parkLon + "(" + Uri.encode(name) + ")"));
        if (geo.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(geo);
        } else {
            CommonUtils.showToast(activity, "未安装地图应用");
        }
    }
}
