/*
 * Sends requests through NetClient and turns the string response into an org.json JSONObject for a
 * Callback2. requestSecurityConfig also checks for a "200" code and stores fields of the data
 * object in SPUtils before passing data on. requestWithParams passes the whole parsed object on
 * without checking any code. Network errors are forwarded unchanged, and every callback use is
 * guarded against a null callback.
 */
package com.eldero.android.product.app;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.exception.ExceptionHandler;
import com.eldero.android.complat.net.NetClient;
import com.eldero.android.complat.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    public static void requestSecurityConfig(final Callback2 callback) {
        Map<String, String> map = new HashMap<>();
        String url = "";
        String baseUrl = "";
        NetClient.request(baseUrl, url, map, new Callback2<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String code = json.optString("code", "");
                    // The code is compared as a string, and optString turns a numeric 200 in the
                    // JSON into "200", so both forms match.
                    if ("200".equals(code)) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            SPUtils.getInstance().put("sureSecIp", data.optString("", ""));
                            // Defaults apply when a key is absent: port "8180" and appId "46". The
                            // values are stored before the callback runs, so a listener can read
                            // them from SPUtils.
                            SPUtils.getInstance().put("sureScPort", data.optString("port", "8180"));
                            SPUtils.getInstance().put("sureSecAppid", data.optString("appId", "46"));
                            SPUtils.getInstance().put("sureSecAppCode", data.optString("appCode", ""));
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else if (callback != null) {
                            callback.onError(-1, "数据请求失败");
                        }
                    } else if (callback != null) {
                        // For a failing code such as 500, the callback gets 500 and the msg field;
                        // a non-numeric code falls back to -1.
                        callback.onError(json.optInt("code", -1), json.optString("msg", "数据请求失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(ExceptionHandler.PARSE_ERROR, "数据解析错误");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    public static void requestWithParams(Map<String, String> map, final Callback2 callback) {
        // Adds clienttype "3" only when the caller gave none. The caller's map is changed in
        // place, so it must be mutable and not null.
        if (!map.containsKey("clienttype")) {
            map.put("clienttype", "3");
        }
        NetClient.request("", "", map, new Callback2<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (callback != null) {
                        callback.onSuccess(json);
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(ExceptionHandler.PARSE_ERROR, "数据解析错误");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

}
