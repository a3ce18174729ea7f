/*
 * Wraps the system LocationManager as a process-wide singleton that listens on every enabled
 * provider and turns each fix into a city and an address line through the Geocoder. startLocation
 * registers this object for updates, each onLocationChanged reverse-geocodes the fix and calls the
 * one registered OnLocationListener, and stop unregisters from all providers at once. A fix that
 * cannot be geocoded still reaches the listener, with success false and a null entry.
 */
package com.pelnora.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.pelnora.sdk.bean.LocationResultEntry;

import java.util.List;
import java.util.Locale;

/**
 * 系统定位：startLocation 开始定位，每次定到位置后把城市和地址交给 OnLocationListener，stop 停止。
 */
public class AndroidLocationManager implements LocationListener {

    public interface OnLocationListener {
        void onResult(boolean success, LocationResultEntry locationResult);
    }

    private static AndroidLocationManager sInstance;
    private final Context mContext;
    private final LocationManager mLocationManager;
    private OnLocationListener mListener;

    private AndroidLocationManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that two threads asking at once cannot create two instances; the context
     * passed on later calls is ignored.
     */
    public static synchronized AndroidLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AndroidLocationManager(context);
        }
        return sInstance;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mListener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        try {
            // getProviders(true) returns only enabled providers, so a provider switched on later
            // is not used until startLocation runs again.
            for (String provider : mLocationManager.getProviders(true)) {
                // Asks for updates at most once a second with no minimum distance. Because the
                // same listener is used for each provider, a fix from any of them ends in
                // onLocationChanged. Without a Looper argument, updates are delivered on the
                // calling thread's looper, so this must run on a thread that has one.
                mLocationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes this listener from every provider in one call.
     */
    public void stop() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        LocationResultEntry entry = null;
        try {
            // Asks for one result, with Locale.CHINA selecting Chinese-language address text. The
            // lookup runs on the thread that delivers the fix, and any failure leaves entry null.
            List<Address> list = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                entry = new LocationResultEntry(list.get(0).getLocality(), list.get(0).getAddressLine(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mListener != null) {
            // success mirrors whether an address was found.
            mListener.onResult(entry != null, entry);
        }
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
