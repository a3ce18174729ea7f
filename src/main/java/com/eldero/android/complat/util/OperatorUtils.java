/*
 * Reports carrier information through TelephonyManager and forwards device id and network type
 * calls to DeviceUtils and NetworkUtils.
 */
package com.eldero.android.complat.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eldero.android.complat.utils.NetworkUtils;

/**
 * 运营商与设备标识。
 */
public final class OperatorUtils {

    private OperatorUtils() {
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** 网络运营商名称，无 SIM 时为空串 */
    public static String getOperatorName() {
        TelephonyManager tm = telephony();
        // A missing TelephonyManager or a null name gives an empty string.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** SIM 的运营商：中国移动、中国联通、中国电信，其余返回运营商名称 */
    public static String getOperator() {
        TelephonyManager tm = telephony();
        // The SIM operator code is matched against three fixed lists, each mapped to one name. An
        // unmatched or null code falls back to the network operator name, which may be empty.
        String code = tm == null ? null : tm.getSimOperator();
        if (code != null) {
            switch (code) {
                case "46000": case "46002": case "46004": case "46007": case "46008":
                    return "中国移动";
                case "46001": case "46006": case "46009":
                    return "中国联通";
                case "46003": case "46005": case "46011":
                    return "中国电信";
                default:
                    break;
            }
        }
        return getOperatorName();
    }

    /**
     * Both getUniqueId and getDeviceId here return DeviceUtils.getUniqueId, which is ANDROID_ID or
     * the stored fallback.
     */
    public static String getUniqueId() {
        return DeviceUtils.getUniqueId();
    }

    public static String getDeviceId() {
        return DeviceUtils.getUniqueId();
    }

    public static String getNetworkType() {
        return NetworkUtils.getNetworkType();
    }
}
