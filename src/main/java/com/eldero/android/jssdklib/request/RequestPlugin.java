/*
 * Exposes two Cordova actions that make HTTP calls for JavaScript and return the reply through the
 * CallbackContext. "request" stores url, headers, params and method in fields, then sendRequest
 * parses the JSON strings into maps and issues a GET or POST through ApiFactory. "requestJPaaS"
 * builds a fixed parameter set and hands it to ApiClient.sendJPaaS, and RequestCallback and
 * ResponseCallback carry the reply back.
 */
package com.eldero.android.jssdklib.request;

import com.eldero.android.complat.api.ApiService;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.client.RxTransformers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPlugin extends CordovaPlugin {

    /**
     * Each "request" call in execute sets these fields and sendRequest reads them right after, so
     * they hold only the latest call's values.
     */
    private String url;
    private String headersJson;
    private String paramsJson;
    private String method;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the component is off, a toast is shown and true is returned without calling
        // callbackContext.
        if (!AppConfig.requestEnabled) {
            ToastUtils.show("网络请求组件未被开启");
            return true;
        }
        LogUtils.log("zhh", "requestPlugin==" + action);
        if ("request".equals(action)) {
            url = (args.getString(0)).trim();
            headersJson = (args.getString(1)).trim();
            paramsJson = (args.getString(2)).trim();
            // Where the method sits depends on the argument count. With 4 args it is index 3; with
            // 5 or more it is index 4 and index 3 is ignored; with 3 it stays null, which
            // sendRequest treats as POST.
            if (args.length() == 4) {
                method = args.getString(3);
            } else if (args.length() > 4) {
                method = args.getString(4);
            } else {
                method = null;
            }
            sendRequest(callbackContext);
            return true;
        } else if ("requestJPaaS".equals(action)) {
            String appId = (args.getString(0)).trim();
            String interfaceId = (args.getString(1)).trim();
            // Concatenating with "" turns any value, including a JSON object, into its text form.
            String bizContent = ("" + args.get(2)).trim();
            // getBoolean throws JSONException if the fourth argument is missing or cannot be read
            // as a boolean.
            Boolean need = args.getBoolean(3);
            sendJPaaSRequest(appId, interfaceId, bizContent, need, callbackContext);
            return true;
        }
        return false;
    }

    /**
     * Only an exact "get" selects GET; any other value, including null or "GET", sends a POST.
     */
    private void sendRequest(CallbackContext callbackContext) {
        Map<String, String> headers = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        try {
            // Empty or absent JSON leaves the map empty; a parse failure reports the exception
            // message as an error and sends no request.
            if (headersJson != null && !"".equals(headersJson)) {
                JSONObject headersObj = new JSONObject(headersJson);
                headers = parseParams(headersObj);
            }
            if (paramsJson != null && !"".equals(paramsJson)) {
                JSONObject paramsObj = new JSONObject(paramsJson);
                params = parseParams(paramsObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(String.valueOf(e.getMessage()));
            return;
        }
        ("get".equals(method)
                ? ApiFactory.newRequest().create(ApiService.class).get(params, url, headers)
                : ApiFactory.newRequest().create(ApiService.class).post(params, url, headers))
                .compose(RxTransformers.getTransformer()).subscribe(new CallbackObserver<>(new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A null body still counts as success and returns a fixed failure text. A body
                    // starting with "[" or "{" after trimming is parsed and sent as JSON, and if
                    // that parse fails the raw string is sent instead.
                    if (data == null) {
                        callbackContext.success("获取数据失败");
                    } else if (data.trim().startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(data);
                        callbackContext.success(jsonArray);
                    } else if (data.trim().startsWith("{")) {
                        JSONObject jsonObject = new JSONObject(data);
                        callbackContext.success(jsonObject);
                    } else {
                        callbackContext.success(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.success(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callbackContext.error(errorMsg);
            }
        }));
    }

    /**
     * Adds fixed version, charset and origin fields and a millisecond timestamp to the caller's
     * values; the same map is also passed to RequestCallback, which hands it to verifyResponse.
     */
    private void sendJPaaSRequest(String appId, String interfaceId, String bizContent, Boolean need, CallbackContext callbackContext) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("interface_id", interfaceId);
        params.put("version", "1.0");
        params.put("biz_content", bizContent);
        params.put("charset", "UTF-8");
        params.put("timestamp", "" + new Date().getTime());
        params.put("origin", "1");
        ApiClient.sendJPaaS(params, new RequestCallback(this, params, need, callbackContext));
    }

    /**
     * Every value is turned into a string with String.valueOf, so nested objects become JSON text
     * and a number 2 becomes "2"; a key whose read fails is skipped.
     */
    private Map<String, String> parseParams(JSONObject object) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String key = null;
            try {
                key = it.next();
                params.put(key, String.valueOf(object.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }
}
