/**
 * Stand-in for the AMap location SDK's client (the SDK cannot be had here). It is a plain device
 * location: the fixes come from the system LocationManager (on a test device, the location that
 * was set on it). A start first gives the last known fix, then each new one; a start of a started
 * client restarts it, as the SDK's does, so the listener gets a fix again; without the location
 * permission the listener gets error 12, with no enabled provider error 13, as AMap reports them.
 */
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Delivers device location fixes to its listener on the main thread.
 */
public class AMapLocationClient {

    /** AMap error code: the location permission is missing. */
    public static final int ERROR_NO_PERMISSION = 12;

    /** AMap error code: no location source (GPS / network) is available. */
    public static final int ERROR_NO_PROVIDER = 13;

    /**
     * Fixed 2 s interval for every provider. The SDK reads the interval from an
     * AMapLocationClientOption set through setLocationOption, which this stub lacks.
     */
    private static final long MIN_TIME_MS = 2000;

    private final Context context;

    private final LocationManager locationManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AMapLocationListener listener;

    private boolean started;

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        stopLocation();
        List<String> providers = locationManager.getProviders(true);
        if (providers.isEmpty()) {
            deliver(error(ERROR_NO_PROVIDER, "no location provider enabled"));
            return;
        }
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, 0, systemListener, Looper.getMainLooper());
            }
            started = true;
            if (best != null) {
                deliver(new AMapLocation(best));
            }
        } catch (SecurityException e) {
            deliver(error(ERROR_NO_PERMISSION, "location permission missing"));
        }
    }

    /** The newest last known fix of the enabled providers, null without one or without permission. */
    @SuppressLint("MissingPermission")
    public AMapLocation getLastKnownLocation() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new AMapLocation(best);
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(systemListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener current = listener;
                if (current != null) {
                    current.onLocationChanged(location);
                }
            }
        });
    }
}
