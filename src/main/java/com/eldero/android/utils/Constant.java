/*
 * Holds the JSSDK base address, the upload URLs derived from it, per-plugin switches and request
 * codes. The static block runs initUrl once when the class loads. Code that changes JSSDK_HTTP_URL
 * later must call initUrl again, or JSSDK_FILEUP and JSSDK_UPLOAD keep the old base.
 */
package com.eldero.android.utils;

import android.os.Environment;

import com.eldero.android.complat.util.DeviceUtils;

import java.io.File;

/**
 * JSSDK 的地址、开关与请求码。
 */
public class Constant {

    private static final String DEFAULT_JSSDK_URL = "http://app.example/jmopen/";

    /** JSSDK 接口根地址，initJSSDK 可改；initUrl 由它算出上传地址 */
    public static String JSSDK_HTTP_URL = "";
    public static String JSSDK_FILEUP;
    public static String JSSDK_UPLOAD;
    public static final String JSSDK_UPLOADFOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "jssdk" + File.separator;

    /** 设备标识 */
    public static String UUID = DeviceUtils.getUniqueId();

    /** 各组件开关，组件配置下发后改写 */
    public static boolean GOT_NOTIFICATION_PLUGIN = true;
    public static boolean GOT_MEDIA_PLUGIN = true;
    public static boolean GOT_DEVICE_PLUGIN = true;
    public static boolean GOT_SHARE_PLUGIN = true;
    public static boolean GOT_REQUEST_PLUGIN = true;
    public static boolean GOT_USER_PLUGIN = true;
    public static boolean GOT_WINDOW_PLUGIN = true;

    /** 请求码 */
    public static final int IMAGE_CODE = 1;
    public static final int CAPTURE_CODE = 2;
    public static final int TAKE_VIDEO_CODE = 3;
    public static final int LOCAL_VIDEO_CODE = 4;

    static {
        // Runs after the static field initialisers above, so JSSDK_HTTP_URL is already "" and the
        // default base is used.
        initUrl();
    }

    /** 按 JSSDK_HTTP_URL（为空时用默认地址）算出上传地址；请求发出时经 Backend 映射 */
    public static void initUrl() {
        // A null or empty base falls back to the default, and a missing trailing slash is added.
        // For example, base host/api gives host/api/interfaces/fileup.do.
        String base = JSSDK_HTTP_URL == null || JSSDK_HTTP_URL.isEmpty() ? DEFAULT_JSSDK_URL : JSSDK_HTTP_URL;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        JSSDK_FILEUP = base + "interfaces/fileup.do";
        JSSDK_UPLOAD = base + "interfaces/upload.do";
    }
}
