package com.eldero.android.complat.util;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.SPUtils;

import org.json.JSONArray;

import java.util.UUID;

/**
 * 设备标识、全屏显示与 JIS 接口请求。
 */
public final class DeviceUtils {

    private static final String KEY_UUID = "device_unique_id";

    private DeviceUtils() {
    }

    /** ANDROID_ID；取不到时用首次生成并保存的随机 UUID */
    public static String getUniqueId() {
        String id = null;
        try {
            id = Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getInstance().getString(KEY_UUID, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SPUtils.getInstance().put(KEY_UUID, id);
            }
        }
        return id;
    }

    public static String getDeviceId() {
        return getUniqueId();
    }

    /** 已登录用户（user_info 中的 userinfo JSON）的登录名，未登录为空串 */
    public static String getLoginName() {
        try {
            return new org.json.JSONObject(SPUtils.getInstance("user_info").getString("userinfo", "{}"))
                    .optString("loginname", "");
        } catch (org.json.JSONException e) {
            return "";
        }
    }

    /** 清除已登录用户的信息 */
    public static void logout() {
        SPUtils.getInstance("user_info").clear();
    }

    public static void reset() {
        logout();
    }

    /** JIS 接口地址：jisGateway + 接口名，参数放在 params，按需加密 */
    public static String buildUrl(String url, String json, boolean encrypt) {
        String base = TextUtils.isEmpty(url) ? AppConfig.jisGateway : url;
        String params = encrypt ? CryptoUtil.encrypt(AppConfig.jisDecryptSecret, json) : json;
        return base + (base.contains("?") ? "&" : "?") + "appmark=" + AppConfig.appMark
                + "&params=" + android.net.Uri.encode(params);
    }

    /** 向 JIS 接口 POST：appmark、appword 与 params(JSON，按需加密) */
    public static JisRequest request(String interfaceName, String json, boolean encrypt) {
        JisRequest request = new JisRequest(AppConfig.jisGateway + interfaceName + ".do");
        request.addParam("appmark", AppConfig.appMark);
        request.addParam("appword", AppConfig.appWord);
        request.addParam("params", encrypt ? CryptoUtil.encrypt(AppConfig.jisDecryptSecret, json) : json);
        return request;
    }

    public static JisRequest post(String interfaceName, String json, boolean encrypt) {
        return request(interfaceName, json, encrypt);
    }

    public static JisRequest buildRequest(String interfaceName, String json, boolean encrypt) {
        return request(interfaceName, json, encrypt);
    }

    /** JIS 请求；enqueue 与 execute 相同 */
    public static class JisRequest extends PostRequest {
        JisRequest(String url) {
            super(url);
        }

        public void enqueue(com.eldero.android.complat.callback.Callback2<String> callback) {
            execute(callback);
        }
    }

    /** 解析失败时返回空数组 */
    public static JSONArray parseJsonArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static boolean sFullScreen;

    /** 设定之后 fitDecorView 是否同时隐藏系统栏 */
    public static void setFullScreen(boolean fullScreen) {
        sFullScreen = fullScreen;
    }

    public static void hideSystemBars(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void fitDecorView(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (sFullScreen) {
            hideSystemBars(decorView);
        }
    }
}
