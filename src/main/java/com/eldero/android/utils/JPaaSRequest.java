/*
 * Sends signed form requests to a gateway in two asynchronous HTTP steps. post copies the business
 * params and packs them as JSON into biz_content, alongside app, interface, version, charset,
 * timestamp and origin fields. It asks createsign.do for a signature and then posts that same map,
 * now with sign, to gateway.do. Each step parses its JSON reply down to a single outcome:
 * onSuccess with the sign or data string, or onFail with a code and message. The upload methods do
 * no signing themselves; they take a ready sign and send the params as multipart fields with
 * files.
 */
package com.eldero.android.utils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.StringUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JPaaSRequest {

    /**
     * Uses ConstantNew.JPAAS_URL as the base and passes false for downloadFile. The base is joined
     * directly with endpoint names such as "createsign.do", so it must already end where those
     * names can follow.
     */
    public static void post(String appId, String strInterfaceId, Map<String, String> params, final RequestCallBack<String> callBack) {
        post(ConstantNew.JPAAS_URL, appId, strInterfaceId, params, false, callBack);
    }

    /**
     * Signs the request first, then sends it through the gateway. "mobileId" is added to a copy,
     * so the caller's map is left as it is. A null callBack is allowed, and then results are dropped.
     */
    public static void post(final String jpaasUrl, String appId, String strInterfaceId, Map<String, String> params, Boolean downloadFile, final RequestCallBack<String> callBack) {
        params = new HashMap<>(params);
        // Any "mobileId" the caller supplied is overwritten by ConstantNew.MOBILEID. params must
        // be non-null, because copying a null map throws NullPointerException.
        params.put("mobileId", ConstantNew.MOBILEID);
        // biz_content is built after mobileId is added, so it carries mobileId and every caller
        // key, including uniquecode if present.
        String biz_content = new JSONObject(params).toString();
        String uniqueCode = params.get("uniquecode");
        // A non-empty uniquecode becomes the timestamp as-is, e.g. "abc" gives "abc". Otherwise
        // the timestamp is the current epoch milliseconds written as a decimal string.
        String timestamp = StringUtils.isEmpty(uniqueCode) ? "" + new Date().getTime() : uniqueCode;

        String version = "1.0";
        // The same map goes first to createsign.do and then to gateway.do. The gateway call gets
        // the signature over exactly these fields; only "sign" is added between the two steps.
        final Map<String, Object> signParams = new HashMap<>();
        signParams.put("app_id", appId);
        signParams.put("interface_id", strInterfaceId);
        signParams.put("version", version);
        signParams.put("biz_content", biz_content);
        signParams.put("charset", "UTF-8");
        signParams.put("timestamp", timestamp);
        signParams.put("origin", "1");

        // Failures from either step, HTTP-level or parsed from the reply, reach callBack.onFail
        // unchanged. The gateway step runs only after a sign was obtained.
        createSigh(jpaasUrl, signParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                gateway(jpaasUrl, sign, signParams, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callBack != null) {
                            callBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (callBack != null) {
                            callBack.onFail(code, response);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String response) {
                if (callBack != null) {
                    callBack.onFail(code, response);
                }
            }
        });
    }

    /**
     * Resolves to exactly one callback call per HTTP result. The sign comes from data.sign when
     * "success" is true; otherwise message and code are read for the failure.
     */
    public static void createSigh(String jpaasUrl, Map<String, Object> params, final RequestCallBack<String> callBack) {
        HttpUtils.post(jpaasUrl + "createsign.do").upForms(params).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                String sign = "";
                String message = "";
                // The defaults stay in place when the body is not JSON or lacks the fields, which
                // leads to the fixed fallback failure below.
                int errorCode = -1;
                try {
                    JSONObject object = new JSONObject(content);
                    boolean success = object.optBoolean("success", false);
                    if (success) {
                        JSONObject dataObject = object.optJSONObject("data");
                        if (dataObject != null) {
                            sign = dataObject.optString("sign", "");
                        }
                    } else {
                        message = object.optString("message", "");
                        errorCode = object.optInt("code", -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first value that passes the isSpace check wins: sign, then message. Example:
                // {"success":false,"code":401,"message":"m"} gives onFail(401,"m").
                // {"success":true,"data":{}} leaves both empty and gives onFail(-1, fallback).
                if (callBack != null) {
                    if (!StringUtils.isSpace(sign)) {
                        callBack.onSuccess(sign);
                    } else if (!StringUtils.isSpace(message)) {
                        callBack.onFail(errorCode, message);
                    } else {
                        callBack.onFail(-1, "网关验签失败");
                    }
                }
            }

            @Override
            public void onFail(int code, String response) {
                if (callBack != null) {
                    callBack.onFail(code, response);
                }
            }
        });
    }

    public static void gateway(final String jpaasUrl, String sign, Map<String, Object> params, final RequestCallBack<String> callBack) {
        // Adds "sign" into the map passed in, so the caller's map gains that entry.
        params.put("sign", sign);
        HttpUtils.post(jpaasUrl + "gateway.do").upForms(params).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                String data = "";
                String message = "";
                int errorCode = -1;
                try {
                    JSONObject object = new JSONObject(content);
                    String code = object.optString("code");
                    // optString turns a numeric code into text, so both "code":200 and
                    // "code":"200" count as success. A 200 reply whose data is empty still ends in
                    // the fallback failure.
                    if ("200".equals(code)) {
                        data = object.optString("data", "");
                    } else {
                        message = object.optString("msg", "");
                        // optInt also parses numeric strings, e.g. "500" gives 500. A non-numeric
                        // or missing code yields -1.
                        errorCode = object.optInt("code", -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    // Example: {"code":"500","msg":"busy"} gives onFail(500,"busy").
                    // {"code":200,"data":{"a":1}} gives onSuccess with the data object as JSON
                    // text, because optString stringifies it.
                    if (!StringUtils.isSpace(data)) {
                        callBack.onSuccess(data);
                    } else if (!StringUtils.isSpace(message)) {
                        callBack.onFail(errorCode, message);
                    } else {
                        callBack.onFail(-1, "数据请求失败");
                    }
                }
            }

            @Override
            public void onFail(int code, String response) {
                if (callBack != null) {
                    callBack.onFail(code, response);
                }
            }
        });
    }

    public static void uploadFile(String jpaasUrl, String sign, Map<String, Object> params, String fileTag, File file, final RequestCallBack<String> callBack) {
        // The sign is taken as given, for instance one produced by createSigh over these same
        // params. It is added to the caller's map before the fields are copied out.
        params.put("sign", sign);
        UploadRequest request = HttpUtils.upload(jpaasUrl + ConstantNew.GATEWAY_URL);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every value is sent as text through string concatenation, so a null value goes out
            // as "null".
            request.addParam(entry.getKey(), "" + entry.getValue());
        }
        // The single file is sent under the part name fileTag. The reply is parsed with the same
        // code/data/msg rules as gateway.
        request.addFile(fileTag, file);
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                String data = "";
                String message = "";
                int errorCode = -1;
                try {
                    JSONObject object = new JSONObject(content);
                    String code = object.optString("code");
                    if ("200".equals(code)) {
                        data = object.optString("data", "");
                    } else {
                        message = object.optString("msg", "");
                        errorCode = object.optInt("code", -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    if (!StringUtils.isSpace(data)) {
                        callBack.onSuccess(data);
                    } else if (!StringUtils.isSpace(message)) {
                        callBack.onFail(errorCode, message);
                    } else {
                        callBack.onFail(-1, "数据请求失败");
                    }
                }
            }

            @Override
            public void onFail(int code, String response) {
                if (callBack != null) {
                    callBack.onFail(code, response);
                }
            }
        });
    }

    public static void uploadFiles(String jpaasUrl, String sign, Map<String, Object> params, Map<String, File> stringFileMap, final RequestCallBack<String> callBack) {
        params.put("sign", sign);
        UploadRequest request = HttpUtils.upload(jpaasUrl + ConstantNew.GATEWAY_URL);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.addParam(entry.getKey(), "" + entry.getValue());
        }
        // Each map key becomes the part name for its file. Reply handling matches uploadFile.
        request.addFiles(stringFileMap);
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String content) {
                String data = "";
                String message = "";
                int errorCode = -1;
                try {
                    JSONObject object = new JSONObject(content);
                    String code = object.optString("code");
                    if ("200".equals(code)) {
                        data = object.optString("data", "");
                    } else {
                        message = object.optString("msg", "");
                        errorCode = object.optInt("code", -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callBack != null) {
                    if (!StringUtils.isSpace(data)) {
                        callBack.onSuccess(data);
                    } else if (!StringUtils.isSpace(message)) {
                        callBack.onFail(errorCode, message);
                    } else {
                        callBack.onFail(-1, "数据请求失败");
                    }
                }
            }

            @Override
            public void onFail(int code, String response) {
                if (callBack != null) {
                    callBack.onFail(code, response);
                }
            }
        });
    }
}
