/*
 * Writes the last province, city and district into the "location" SPUtils store, turning null into
 * an empty string.
 */
package com.eldero.android.complat.util;

import android.content.Context;

import com.eldero.android.complat.utils.SPUtils;

/**
 * 保存最近一次定位到的省、市、区（SPUtils 的 "location"）。
 */
public final class LocationStore {

    private LocationStore() {
    }

    public static void saveLocation(Context context, String province, String city, String district) {
        SPUtils sp = SPUtils.init("location");
        // The keys carry a _loc suffix, which readers of this store must use.
        sp.putString("province_loc", province == null ? "" : province);
        sp.putString("city_loc", city == null ? "" : city);
        sp.putString("district_loc", district == null ? "" : district);
    }
}
