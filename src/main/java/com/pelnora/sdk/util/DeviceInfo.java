/*
 * Reports whether the GPS provider is switched on; a missing location service counts as off.
 */
package com.pelnora.sdk.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * 设备状态。
 */
public class DeviceInfo {

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
