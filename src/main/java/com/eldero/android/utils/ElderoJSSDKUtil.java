package com.eldero.android.utils;

import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;

/**
 * 页面组件与原生之间的用户信息：保存在 SPUtils 的 "user_info"（userinfo 为 JSON，type 为用户类型）。
 */
public final class ElderoJSSDKUtil {

    private ElderoJSSDKUtil() {
    }

    /** 保存页面传来的用户信息 */
    public static void TransmittingUserInfo(String userInfoJson, int userType) {
        SPUtils sp = SPUtils.init("user_info");
        sp.putString("userinfo", userInfoJson == null ? "" : userInfoJson);
        sp.putInt("type", userType);
    }

    /** 调用 JIS 接口（见 DeviceUtils.request） */
    public static DeviceUtils.JisRequest postJisInterface(String interfaceName, String json, boolean decrypt) {
        return DeviceUtils.request(interfaceName, json, decrypt);
    }

    public static String getLoginName() {
        return DeviceUtils.getLoginName();
    }

    /** 清除 JS SDK 自己保存的用户标识（uuid）；用户信息留给随后调用的宿主 logout 读取并清除 */
    public static void LoginOut() {
        SPUtils.init().remove("uuid");
    }
}
