/*
 * Reads device identifiers and SIM data from TelephonyManager. DeviceUtils.getUniqueId serves as
 * the fallback identifier and as getUUID's value.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.DeviceUtils;

/**
 * 手机标识与 SIM 信息。
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** IMEI；无权限或取不到时用设备唯一标识 */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getPhoneIMEI() {
        // getDeviceId can throw SecurityException when the phone-state permission is missing. That
        // case, a missing service, or a null or empty IMEI all fall through to the unique id.
        try {
            TelephonyManager tm = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (SecurityException ignored) {
        }
        return DeviceUtils.getUniqueId();
    }

    /** SIM 运营商代码（MCC+MNC，如 46000），无 SIM 为空串 */
    public static String getSimOperatorCode() {
        TelephonyManager tm = (TelephonyManager) AppHolder.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String code = tm == null ? null : tm.getSimOperator();
        // A null operator code becomes an empty string, so callers never get null.
        return code == null ? "" : code;
    }

    public static String getUUID() {
        return DeviceUtils.getUniqueId();
    }
}
