/*
 * Requests a signature value with one GET call and returns the "sign" field of the JSON reply
 * through SignatureCallback. requestSignature puts the arguments into the query string and sends
 * the request asynchronously on the shared OkHttp client. It then reports either the sign or an
 * error message.
 */
package com.eldero.android.product.app;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureHelper {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public static void requestSignature(String aab002, String aac003, String aac067, String baseFace, String aab301, String signNO, String busiSeq, String qrCode, final SignatureCallback callback) {
        String url;
        try {
            // Each URL-encoded value must be non-null, since URLEncoder.encode throws
            // NullPointerException on null.
            url = "http://sign.example/sdappcs/interfaces/setsignature.do?return_url=&baseFace=111&aab301=" + URLEncoder.encode(aab301, "utf-8") + "&signNo=" + URLEncoder.encode(signNO, "utf-8")
                    + "&busiSeq=" + URLEncoder.encode(busiSeq, "utf-8") + "&aac067=" + URLEncoder.encode(aac067, "utf-8") + "&openId=&historyFlag=&qrCode=" + URLEncoder.encode(qrCode, "utf-8") + "&aac002="+aab002+"&aac003=" + URLEncoder.encode(aac003, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = null;
        }
        Request request = new Request.Builder().url(url).get().build();
        // enqueue runs these callbacks on an OkHttp background thread, so SignatureCallback code
        // must not touch views directly.
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful() && callback != null) {
                        String bodyStr = response.body().string();
                        // A reply without "sign" gives null to onSuccess. A body that is not a
                        // JSON object makes parsing throw out of onResponse.
                        Map<String, Object> data = JSON.parseObject(bodyStr, Map.class);
                        callback.onSuccess((String) data.get("sign"));
                    } else if (!response.isSuccessful() && callback != null) {
                        // Non-2xx replies report the status, e.g. "HTTP 500".
                        callback.onError("HTTP " + response.code());
                    }
                } finally {
                    // Closing in finally frees the connection on every path, including when
                    // callback is null and the body is never read.
                    response.close();
                }
            }
        });
    }

    public interface SignatureCallback {
        void onSuccess(String params);

        void onError(String message);
    }
}
