/*
 * Weex module that gives JavaScript two network calls. request parses a JSON string into url,
 * data, header and type fields, and postRequest reads those fields to send a GET or POST through
 * ApiService, then returns the parsed body or an error to the JS callback. requestJPaaS builds a
 * fixed parameter map around a bizcontent object tagged with the mobile id and sends it through
 * ApiClient, and JPaaSCallback then DecryptCallback handle the reply. Because request passes its
 * inputs to postRequest through instance fields, the two run back to back inside one call.
 */
package com.eldero.android.weexlib.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import com.eldero.android.utils.ElderoCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 介绍：网络请求
 */
public class RequestModule extends WXModule {
    /**
     * Written by request and read by postRequest, so each call overwrites the values of the
     * previous one.
     */
    private String url;
    private String data;
    private String type;
    private String header;

    /**
     * 发起请求
     * params中type字段为get时走get请求，其余走post请求
     */
    @JSMethod
    public void request(String params, JSCallback callback) {
        // A malformed params string is logged and reported to the callback as an error.
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString gives an empty string for a missing key, so a missing url is sent as an
            // empty path.
            url = jsonObject.optString("url");
            if(url != null){
                url = url.trim();
            }
            data = jsonObject.optString("data");
            if(data != null){
                data = data.trim();
            }
            header = jsonObject.optString("header");
            if(header != null){
                header = header.trim();
            }
            // Only the exact lowercase "get" selects GET: "GET", an empty string or any other
            // value sends a POST.
            type = jsonObject.optString("type");
            postRequest(callback);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error("参数格式错误"));
            }
        }
    }

    private void postRequest(JSCallback callback){
        // Empty defaults mean a missing or unparsable data or header still sends the request, just
        // with no params or headers.
        Map<String, String> map = new HashMap<>();
        Map<String, String> headNewMap = new HashMap<>();
        try{
            // Each map is parsed in its own try, so a malformed data string leaves only the
            // params empty; either failure still sends the request.
            if (data != null && !"".equals(data))
                map = jsonObject2Map(new JSONObject(data));
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            if (header != null && !"".equals(header))
                headNewMap = jsonObject2Map(new JSONObject(header));
        }catch (Exception e){
            e.printStackTrace();
        }
        //通过参数中的type字段区分get、post请求方式
        ("get".equals(type) ? ApiFactory.newRequest().create(ApiService.class).get(headNewMap, url, map)
                : ApiFactory.newRequest().create(ApiService.class).post(headNewMap, url, map))
                .compose(RxTransformers.getTransformer())
                .subscribe(new CallbackObserver(new Callback2<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        // A null body is treated as failure, not as an empty success.
                        if (bean == null) {
                            if (callback != null) {
                                callback.invoke(ElderoCallback.error("获取数据失败"));
                            }
                        } else {
                            if (callback != null) {
                                // A body that is not a JSON object is returned as the raw string.
                                Object newmap;
                                try {
                                    newmap = JSON.parseObject(bean, Map.class);
                                } catch (Exception e) {
                                    newmap = bean;
                                }
                                callback.invoke(ElderoCallback.success(newmap, "获取数据成功"));
                            }
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(callback != null){
                            callback.invoke(ElderoCallback.error(errorMsg));
                        }
                    }
                }));
    }


    /**
     * Flattens one level of a JSON object into strings with String.valueOf, so {"page":1,"q":"a"}
     * becomes {"page":"1","q":"a"} and a nested object becomes its JSON text.
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        Map<String, String> map = new HashMap<>();
        while (iterator.hasNext()) {
            // A key whose value cannot be read is logged and skipped, and the remaining keys are
            // still copied.
            try {
                String key = iterator.next();
                map.put(key, String.valueOf(jsonObject.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @JSMethod
    public void requestJPaaS(String str, JSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Missing appid or interfaceid become empty strings and are still sent.
            String appId = jsonObject.optString("appid");
            String interfaceId = jsonObject.optString("interfaceid");
            // Concatenation turns a missing bizcontent into the text "null", which is not a JSON
            // object, so the next line throws and the outer catch reports an error to the
            // callback.
            String bizContent = jsonObject.opt("bizcontent")+"";
            JSONObject jsonObj = new JSONObject(bizContent);
            // mobileId is always set here, replacing any mobileId value the caller put in
            // bizcontent.
            jsonObj.put("mobileId", AppConfig.MOBILE_ID);
            String biz_content = jsonObj.toString();
            // optBoolean returns false when decryptrsa is missing or not a boolean, so the
            // response is then used without decryption.
            Boolean decrypt = jsonObject.optBoolean("decryptrsa");
            Map params = new HashMap<>();
            // 应用ID
            params.put("app_id", appId);
            // 接口ID
            params.put("interface_id", interfaceId);
            // 接口版本
            params.put("version", "1.0");
            // 业务内容
            params.put("biz_content", biz_content);
            // 字符集
            params.put("charset", "UTF-8");
            // 请求时间,毫秒数
            params.put("timestamp", new Date().getTime() + "");
            // origin is a fixed value sent with every JPaaS request.
            params.put("origin", "1");
            // The same params map goes both to send and to JPaaSCallback, which reuses it when
            // handling the response.
            ApiClient.send(params, new JPaaSCallback(params, decrypt, callback));
        } catch (Exception e) {
            // Any failure while building the request, such as malformed str or bizcontent, is
            // reported with one generic message.
            e.printStackTrace();
            if (callback != null) {
                callback.invoke(ElderoCallback.error("请求失败"));
            }
        }
    }
}
