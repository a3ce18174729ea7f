/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag, a numeric
 * status, a generation label or a display name. Each query fetches the network again, and a
 * missing service or no active network counts as disconnected. getNetworkTypeName builds on
 * getNetworkStatus, while getNetworkType classifies mobile subtypes itself. isWifiProxy checks
 * only whether a proxy host is set, not the network type.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eldero.android.complat.util.AppHolder;

/**
 * 网络状态工具，读 ConnectivityManager。
 */
public final class NetworkUtils {

    /** getNetworkStatus 的取值 */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppHolder.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /** 0 无网络，1 WiFi，2 移动网络 */
    public static int getNetworkStatus() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected type other than Wi-Fi, including Ethernet or VPN, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** "none"、"wifi"、"2g"、"3g"、"4g" 或 "unknown" */
    public static String getNetworkType() {
        NetworkInfo info = activeInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Unlike getNetworkStatus, this reports non-Wi-Fi types other than mobile as "unknown".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // LTE maps to "4g" and NR to "5g". Every mobile subtype not listed here, including any
        // this switch does not know, falls into "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "3g";
        }
    }

    /** "Wi-Fi"、"移动网络" 或 "无网络" */
    public static String getNetworkTypeName() {
        switch (getNetworkStatus()) {
            case NETWORK_WIFI:
                return "Wi-Fi";
            case NETWORK_MOBILE:
                return "移动网络";
            default:
                return "无网络";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 当前 WiFi 是否设置了代理 */
    public static boolean isWifiProxy(Context context) {
        String host = System.getProperty("http.proxyHost");
        // The JVM property is tried first. The context-based lookup runs only below Ice Cream
        // Sandwich, and only when the property is empty.
        if (TextUtils.isEmpty(host) && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            host = Proxy.getHost(context);
        }
        return !TextUtils.isEmpty(host);
    }
}
