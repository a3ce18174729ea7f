/*
 * Adapts the inherited location helper: the constructor passes a Handler to it, and
 * destroyLocation and compusedistance forward to destroy and getDistance.
 */
package com.eldero.android.utils;

import android.os.Handler;

import com.eldero.android.complat.util.LocationUtil;

/**
 * 页面组件用的定位（见 LocationUtil：456 定位成功，123 超时）。
 */
public class AMapLocationUtils extends LocationUtil {

    public AMapLocationUtils(Handler handler) {
        super(handler);
    }

    public void destroyLocation() {
        destroy();
    }

    /** 两点间距离（公里） */
    public double compusedistance(double lat1, double lng1, double lat2, double lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }
}
