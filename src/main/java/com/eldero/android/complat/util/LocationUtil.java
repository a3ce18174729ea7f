/*
 * Requests platform location updates from each enabled provider among network and GPS and reports
 * the first fix to a Handler. The pending timeout Runnable and the listener registration are the
 * shared state. stopLocation clears both, and it runs on the first fix or on the timeout. After a
 * fix, reverse geocoding runs on a new thread before the located message is sent.
 */
package com.eldero.android.complat.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Locale;

/**
 * 系统定位。定位到后给 handler 发 456，data 中有 latitude、longitude、addrStr、province、
 * city、district；超时（或无定位权限）发 123。
 */
public class LocationUtil implements LocationListener {

    public static final int MSG_TIMEOUT = 123;
    public static final int MSG_LOCATED = 456;
    private static final long TIMEOUT_MS = 15000;

    /**
     * Receives both the timeout and the located messages. It also runs the timeout Runnable, so
     * its Looper decides the thread where stop runs.
     */
    protected final Handler handler;
    private final LocationManager manager;
    /**
     * Fires only if no fix arrives within TIMEOUT_MS of starting, and unregisters the listener
     * before reporting.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
            handler.sendEmptyMessage(MSG_TIMEOUT);
        }
    };

    public LocationUtil(Handler handler) {
        this.handler = handler;
        this.manager = (LocationManager) AppHolder.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        try {
            boolean requested = false;
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager != null && manager.isProviderEnabled(provider)) {
                    // Asks for updates at most every 1000 ms with no minimum distance, delivered
                    // on the main looper whatever thread called start.
                    manager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
                    requested = true;
                }
            }
            if (requested) {
                handler.postDelayed(timeout, TIMEOUT_MS);
            } else {
                // With no enabled provider, the timeout message is sent at once instead of after
                // 15 s.
                handler.sendEmptyMessage(MSG_TIMEOUT);
            }
        } catch (SecurityException e) {
            // A missing location permission makes requestLocationUpdates throw SecurityException,
            // which is also reported as a timeout.
            handler.sendEmptyMessage(MSG_TIMEOUT);
        }
    }

    public void start() {
        startLocation();
    }

    public void stopLocation() {
        handler.removeCallbacks(timeout);
        if (manager != null) {
            manager.removeUpdates(this);
        }
    }

    public void stop() {
        stopLocation();
    }

    public void destroy() {
        stopLocation();
    }

    public void release() {
        stopLocation();
    }

    /** 两点间距离（公里） */
    public double getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        // distanceBetween writes meters into result[0], and dividing by 1000 gives kilometers, so
        // 2500 m becomes 2.5.
        return result[0] / 1000d;
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Stops updates and cancels the timeout before the slow geocoding step.
        stopLocation();
        // 逆地理编码要联网，放到后台线程
        new Thread(() -> {
            Bundle data = new Bundle();
            data.putDouble("latitude", location.getLatitude());
            data.putDouble("longitude", location.getLongitude());
            try {
                // Asks for one result in the Locale.CHINA locale. On failure or an empty result,
                // only latitude and longitude are sent, and the address keys are absent from the
                // bundle.
                List<Address> list = new Geocoder(AppHolder.getApplication(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    data.putString("province", address.getAdminArea());
                    data.putString("city", address.getLocality());
                    data.putString("district", address.getSubLocality());
                    data.putString("addrStr", address.getAddressLine(0));
                }
            } catch (Exception ignored) {
            }
            // The message is obtained and sent from the worker thread, and the handler delivers it
            // on its own thread.
            Message msg = handler.obtainMessage(MSG_LOCATED);
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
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
}
