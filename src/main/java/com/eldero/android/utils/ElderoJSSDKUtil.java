/*
 * Merges user info sent from a page into the JSON saved under "userinfo" in the "user_info"
 * SPUtils store, saves the user type beside it, and passes login name and JIS requests straight
 * through to DeviceUtils. Logout here clears only the uuid key from the default store.
 */
package com.eldero.android.utils;

import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 页面组件与原生之间的用户信息：保存在 SPUtils 的 "user_info"（userinfo 为 JSON，type 为用户类型）。
 */
public final class ElderoJSSDKUtil {

    private ElderoJSSDKUtil() {
    }

    /** 保存页面传来的用户信息：其字段写入已保存的用户（如只传 token 时保留其余信息），无已保存用户时原样保存 */
    public static void TransmittingUserInfo(String userInfoJson, int userType) {
        // Both this store and the default one opened in LoginOut are separate SPUtils stores, so
        // the keys written here are not touched there.
        SPUtils sp = SPUtils.init("user_info");
        // A null argument becomes "", which fails to parse below and so is stored as "".
        String merged = userInfoJson == null ? "" : userInfoJson;
        try {
            // If nothing is saved yet, the saved string is "" and this throws before the page JSON
            // is parsed, so the raw input is stored as given; invalid page JSON also lands in the
            // catch and replaces the saved user.
            JSONObject user = new JSONObject(sp.getString("userinfo", "")), page = new JSONObject(merged);
            for (Iterator<String> keys = page.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Page keys overwrite saved ones, and saved keys the page omits stay: saved
                // {"name":"a","token":"x"} plus page {"token":"y"} gives {"name":"a","token":"y"}.
                user.put(key, page.get(key));
            }
            merged = user.toString();
        } catch (JSONException ignored) {
        }
        sp.putString("userinfo", merged);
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
        // Removes uuid from the default SPUtils store, not from "user_info".
        SPUtils.init().remove("uuid");
    }
}
