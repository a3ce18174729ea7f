/*
 * Sends an HTTP request on behalf of Weex script and reports the result to its JS callback.
 * request parses the JSON options string into the url, data, header and type fields, then
 * postRequest turns data and header into string maps, builds a GET or POST observable through
 * RequestService and subscribes to it. The fields are instance state shared by these two calls, so
 * each request overwrites the options of the one before. Replies go through error and success,
 * which wrap the payload with ElderoCallback.
 */
package com.eldero.android.jssdklib.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.api.RequestService;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestModule extends WXModule {
    /**
     * Raw option strings from the latest request call; postRequest reads them at once, before any
     * network work starts.
     */
    private String url;
    private String data;
    private String header;
    private String type;


    @JSMethod()
    public void request(String params, JSCallback callback){
        try {
            JSONObject jsonObject = new JSONObject(params);
            // getString throws unless "url" is present. The throw is reported to the callback
            // and no request is sent. "data", "header" and "type" are optional.
            url = jsonObject.getString("url").trim();
            // optString yields an empty string for a missing key, which postRequest treats the
            // same as no data or header.
            data =  jsonObject.optString("data").trim();
            header =  jsonObject.optString("header").trim();
            // type is neither trimmed nor lowercased, so only the exact text "get" selects GET;
            // "GET", " get" or a missing type all send a POST.
            type = jsonObject.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
            error(e.getMessage(), callback);
            return;
        }
        postRequest(callback);
    }

    private void postRequest(final JSCallback callback){
        Map<String, String> params = new HashMap<>();
        Map<String, String> header = new HashMap<>();
        // Each parse has its own try. If data is not valid JSON, params go out empty and header
        // is still read.
        try {
            if (data != null && !"".equals(data)) {
                JSONObject param = new JSONObject(data);
                params = jsonObject2Map(param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this.header != null && !"".equals(this.header)) {
                JSONObject head = new JSONObject(this.header);
                header = jsonObject2Map(head);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Observable<String> observable;
        if ("get".equals(type)) {
            observable = HttpUtils
                    .custom()
                    .create(RequestService.class)
                    .getRequest(header, url, params);
        } else {
            observable = HttpUtils
                    .custom()
                    .create(RequestService.class)
                    .postRequest(header, url, params);
        }
        observable.compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // A null body is reported as an error; any non-null text counts as success
                        // below.
                        if(response == null){
                            error("获取数据失败", callback);
                        }else{
                            try {
                                // Body text that fastjson cannot parse as a JSON object throws its
                                // JSONException, and the raw string is sent as data instead, so
                                // script may get either an object or a string.
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(response);
                                success(jsonObject, "获取数据成功", callback);
                            }catch (com.alibaba.fastjson.JSONException jsonException) {
                                success(response, "获取数据成功", callback);
                            }
                        }
                    }

                    @Override
                    public void onFail(int status, String message) {
                        // Failures pass the library's status message straight to script.
                        error(message, callback);
                    }
                }));
    }

    /**
     * @param jsonObject json对象
     * @return HashMap
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        // Flattens one level: each value goes through String.valueOf, so {"page":2,"f":{"a":1}}
        // becomes page→"2" and f→"{"a":1}"; a key whose get throws is skipped.
        Map<String, String> map = new HashMap<>();
        for (Iterator iter = jsonObject.keys(); iter.hasNext(); ) {
            String key;
            try {
                key = (String) iter.next();
                map.put(key, String.valueOf(jsonObject.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Both helpers do nothing when script passed no callback.
     */
    private void error(String message,JSCallback callback) {
        if(callback != null){
            callback.invoke(ElderoCallback.error(message));
        }
    }

    private void success(Object data, String message, JSCallback callback) {
        if(callback != null){
            callback.invoke(ElderoCallback.success(data, message));
        }
    }



}
