/*
 * Static helpers over the JPaaS gateway calls in JPaaSRequest, taking Callback2 callbacks.
 * postJson and both upload methods chain the two steps themselves: createSigh signs a parameter
 * map, and only on success is gateway, uploadFile or uploadFiles called with that same map and the
 * returned sign. A failure in either step goes to the caller and stops the chain. adapt turns
 * Callback2 into JPaaSRequest's RequestCallBack and tolerates a null callback. request with a URL
 * and postMultipart skip the gateway and go through HttpUtils directly.
 */
package com.eldero.android.complat.http;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.JPaaSRequest;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JPaaS 网关客户端：先到 createsign.do 取签名，再带签名请求 gateway.do（协议见 JPaaSRequest），
 * 回调收到应答的 data。网关地址为 ConstantNew.JPAAS_URL。
 */
public class ApiClient {

    /** postJson 的回调 */
    public interface ResultCallback {
        void onSuccess(String data);

        /**
         * Gets only the message; postJson drops the numeric code from either failed step.
         */
        void onFail(String errMessage);
    }

    /** 签名并请求网关 */
    public static void request(String appId, String interfaceId, Map<String, String> params, Callback2<String> callback) {
        // A null map becomes a new empty map, so JPaaSRequest.post never receives null; a non-null
        // map is handed on without copying here.
        JPaaSRequest.post(ConstantNew.JPAAS_URL, appId, interfaceId, params == null ? new HashMap<>() : params, false, adapt(callback));
    }

    public static void post(String appId, String interfaceId, Map<String, String> params, Callback2<String> callback) {
        request(appId, interfaceId, params, callback);
    }

    /** 不经网关，直接 GET 一个已拼好参数的地址，回调收到应答原文 */
    public static void request(String appId, String interfaceId, String url, boolean debug, Callback2<String> callback) {
        // debug only controls the log line, and appId and interfaceId appear nowhere else; the URL
        // is fetched exactly as given.
        if (debug) {
            LogUtils.debug("ApiClient", appId + "/" + interfaceId + " " + url);
        }
        // No parameters are added to the GetRequest, so url must already carry its query string;
        // the callback gets the raw body.
        HttpUtils.get(url).execute(callback);
    }

    /** 第一步：params 已含 app_id、interface_id 等字段，取签名 */
    public static void send(Map params, Callback2<String> callback) {
        // Step one: the sign arrives in callback.onSuccess, and the caller then passes it with the
        // same params to handleResponse.
        JPaaSRequest.createSigh(ConstantNew.JPAAS_URL, params, adapt(callback));
    }

    public static void sendJPaaS(Map params, Callback2<String> callback) {
        send(params, callback);
    }

    /** 第二步：带 send 得到的签名请求网关 */
    public static void handleResponse(String sign, Map params, Callback2<String> callback) {
        JPaaSRequest.gateway(ConstantNew.JPAAS_URL, sign, params, adapt(callback));
    }

    public static void verifyResponse(String sign, Map params, Callback2<String> callback) {
        handleResponse(sign, params, callback);
    }

    /** biz_content 已是 JSON 串、时间戳由调用方给出的网关请求 */
    public void postJson(String appId, String interfaceId, String bizContent, String timestamp, final ResultCallback callback) {
        // params is captured by both inner callbacks, so the map signed in step one is the very
        // map sent in step two.
        Map<String, Object> params = signParams(appId, interfaceId, bizContent, timestamp);
        JPaaSRequest.createSigh(ConstantNew.JPAAS_URL, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                // The gateway call starts only inside the signing success callback, so it never
                // runs without a sign.
                JPaaSRequest.gateway(ConstantNew.JPAAS_URL, sign, params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Signing and gateway failures both arrive as onFail(message) on the same
                        // callback.
                        if (callback != null) {
                            callback.onFail(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onFail(msg);
                }
            }
        });
    }

    /** 带文件的网关请求：签名后以 multipart 发往 gateway.do，file 与 files 可任缺其一 */
    public static void upload(String appId, String interfaceId, Map<String, String> params, String fileTag, File file,
                              Map<String, File> files, Callback2<String> callback) {
        // Copies params so adding mobileId leaves the caller's map unchanged; null starts from an
        // empty map.
        Map<String, String> biz = params == null ? new HashMap<>() : new HashMap<>(params);
        biz.put("mobileId", ConstantNew.MOBILEID);
        // The business fields become one JSON string for biz_content, stamped with the current
        // time in milliseconds.
        final Map<String, Object> signParams = signParams(appId, interfaceId, new JSONObject(biz).toString(),
                "" + System.currentTimeMillis());
        // Adapted once and shared by the signing failure path and the upload call.
        final RequestCallBack<String> result = adapt(callback);
        JPaaSRequest.createSigh(ConstantNew.JPAAS_URL, signParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String sign) {
                // With no extra files, only the single fileTag/file pair is sent; otherwise that
                // pair joins a copy of files, replacing an entry with the same key.
                if (files == null || files.isEmpty()) {
                    JPaaSRequest.uploadFile(ConstantNew.JPAAS_URL, sign, signParams, fileTag, file, result);
                } else {
                    Map<String, File> all = new HashMap<>(files);
                    // The single file is added only when both its tag and the file are present.
                    if (fileTag != null && file != null) {
                        all.put(fileTag, file);
                    }
                    JPaaSRequest.uploadFiles(ConstantNew.JPAAS_URL, sign, signParams, all, result);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A signing failure ends the call here; no upload is attempted.
                result.onError(code, msg);
            }
        });
    }

    /** 同上，fileList 中不在 files 里的文件以 fileTag 加序号（从 1 起）为键一并上传 */
    public void upload(String appId, String interfaceId, Map<String, String> params, String fileTag, File file,
                       Map<String, File> files, List<File> fileList, Callback2<String> callback) {
        // Example: fileTag "img", files empty, fileList [a, a, c] gives img1 = a and img3 = c. The
        // second a is skipped as already present but still uses up its number. A generated key
        // equal to a key in files replaces that entry.
        Map<String, File> all = files == null ? new HashMap<>() : new HashMap<>(files);
        for (int i = 0; fileList != null && i < fileList.size(); i++) {
            if (!all.containsValue(fileList.get(i))) {
                // A null fileTag yields plain numbered keys such as "1" and "2".
                all.put((fileTag == null ? "" : fileTag) + (i + 1), fileList.get(i));
            }
        }
        // The static upload then also merges the single file under fileTag; if all maps and lists
        // are empty, it takes the single-file path.
        upload(appId, interfaceId, params, fileTag, file, all, callback);
    }

    /** 不经网关的 multipart POST，回调收到应答原文 */
    public static void postMultipart(String url, String path, Map<String, String> params, String fileTag, File file,
                                     Map<String, File> files, Callback2<String> callback) {
        // path is appended directly to url, so one of them must provide the slash between; a null
        // path means url alone.
        UploadRequest request = HttpUtils.upload(url + (path == null ? "" : path));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
        request.addFile(fileTag, file).addFiles(files);
        request.execute(callback);
    }

    /**
     * Builds the envelope to be signed in a new map each call; version, charset and origin are
     * fixed, and the caller gives the rest.
     */
    private static Map<String, Object> signParams(String appId, String interfaceId, String bizContent, String timestamp) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content", bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", timestamp);
        params.put("origin", "1");
        return params;
    }

    /**
     * A null callback is allowed: both results are then dropped. Error codes reach
     * Callback2.onError unchanged.
     */
    private static RequestCallBack<String> adapt(final Callback2<String> callback) {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        };
    }
}
