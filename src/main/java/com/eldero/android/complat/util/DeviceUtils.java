/*
 * Gathers several device helpers. It provides an identifier that falls back to a stored random
 * value, login data and logout on the "user_info" SPUtils store, and GET and POST builders for JIS
 * endpoints that attach the AppConfig credentials. It also sets decor-view system UI flags under a
 * static full-screen switch. The POST builder returns a JisRequest, whose execute may replace the
 * response's data field before the caller's callback sees it.
 */
package com.eldero.android.complat.util;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.SPUtils;

import com.eldero.android.complat.callback.Callback2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        // Any failure here is swallowed, including the IllegalStateException from getApplication,
        // so the fallback below still runs.
        try {
            id = Settings.Secure.getString(AppHolder.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            id = SPUtils.getInstance().getString(KEY_UUID, "");
            if (TextUtils.isEmpty(id)) {
                // The generated value is a 32-character hex UUID without dashes. It is saved under
                // KEY_UUID, so later calls return the same value while ANDROID_ID stays empty and
                // the store is not cleared.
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
            // A missing entry parses as "{}" and gives "", and stored JSON that cannot be parsed
            // also gives "" through the catch.
            return new JSONObject(SPUtils.getInstance("user_info").getString("userinfo", "{}"))
                    .optString("loginname", "");
        } catch (JSONException e) {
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

    /** JIS 接口的 GET 地址：url（为空时 jisGateway）带 appmark、appword 与 params(JSON) */
    public static String buildUrl(String url, String json, boolean decrypt) {
        // The separator depends on whether base already has a query: "/a?x=1" gets "&appmark=..."
        // and "/a" gets "?appmark=...". Only the JSON part is URI-encoded.
        String base = TextUtils.isEmpty(url) ? AppConfig.jisGateway : url;
        return base + (base.contains("?") ? "&" : "?") + "appmark=" + AppConfig.appMark
                + "&appword=" + AppConfig.appWord + "&params=" + android.net.Uri.encode(json);
    }

    /**
     * 向 JIS 接口（jisGateway + 接口名 + ".do"）POST appmark、appword 与 params(JSON)。
     * decrypt 为 true 且 AppConfig.jisIsDecryptOut 为 "true" 时，应答的 data 用 jisDecryptSecret 解密后交回。
     */
    public static JisRequest request(String interfaceName, String json, boolean decrypt) {
        // The gateway and interface name are joined directly, so gateway G and name "getUser" give
        // G + "getUser.do", and any slash between them must come from the gateway value.
        JisRequest request = new JisRequest(AppConfig.jisGateway + interfaceName + ".do", decrypt);
        request.addParam("appmark", AppConfig.appMark);
        request.addParam("appword", AppConfig.appWord);
        request.addParam("params", json);
        return request;
    }

    public static JisRequest post(String interfaceName, String json, boolean decrypt) {
        return request(interfaceName, json, decrypt);
    }

    public static JisRequest buildRequest(String interfaceName, String json, boolean decrypt) {
        return request(interfaceName, json, decrypt);
    }

    /** JIS 请求；enqueue 与 execute 相同 */
    public static class JisRequest extends PostRequest {
        private final boolean decrypt;

        JisRequest(String url, boolean decrypt) {
            super(url);
            this.decrypt = decrypt;
        }

        @Override
        public void execute(final Callback2<String> callback) {
            // Unless both flags are set, the caller's callback is used directly and the body
            // passes through untouched.
            if (!decrypt || !"true".equals(AppConfig.jisIsDecryptOut)) {
                super.execute(callback);
                return;
            }
            super.execute(new Callback2<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        JSONObject object = new JSONObject(body);
                        // Uses the two-argument CryptoUtil.decrypt, which takes the key first and
                        // uses AES-ECB. When decryption fails it returns null, and the original
                        // data value stays in place.
                        String data = CryptoUtil.decrypt(AppConfig.jisDecryptSecret, object.optString("data"));
                        if (data != null) {
                            object.put("data", data);
                        }
                        // The object is serialized again even when data did not change, so the
                        // caller gets JSONObject's output form rather than the raw body. Only a
                        // body that is not a JSON object is passed through as is.
                        callback.onSuccess(object.toString());
                    } catch (JSONException e) {
                        callback.onSuccess(body);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }
            });
        }

        public void enqueue(Callback2<String> callback) {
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

    /**
     * A static switch read by fitDecorView that stays in effect for every later call until it is
     * set again.
     */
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
        // Lays content out behind the system bars. When sFullScreen is set, the second
        // setSystemUiVisibility call replaces these flags with the hide flags alone.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (sFullScreen) {
            hideSystemBars(decorView);
        }
    }
}
