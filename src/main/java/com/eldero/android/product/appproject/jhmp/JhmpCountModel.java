/*
 * Sends statistics reports and an order request through JPaaSRequest.post. The three public count
 * methods each call reqeustCountNew with statistics type 1, 2 or 3. Each fills only its own fields
 * and passes zero or "" for the rest, so every report carries the same full set of keys.
 * reqeustCountNew drops the report when key or secret is empty and ignores the outcome. lightorder
 * instead turns the server's JSON "result" flag into a call on the caller's callback.
 */
package com.eldero.android.product.appproject.jhmp;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.appproject.jmubalib.AnalyticsModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.JPaaSRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 统计上报接口
 */
public class JhmpCountModel {

    private final AnalyticsModel analyticsModel;

    public JhmpCountModel() {
        analyticsModel = new AnalyticsModel();
    }

    /**
     * Type 1 carries location and network fields; page number, end time and the error fields are
     * sent as "0" or "".
     */
    public void countUseInfo(String key, String secret, String uuid, String province, String region, String netWork, String networkOperators, String isPreview, long starttime) {
        reqeustCountNew(key, secret, 1, uuid, province, region, netWork, networkOperators, isPreview, 0, starttime, 0, 0, 0, "");
    }

    /**
     * Type 2 carries page number and the start and end times; the four location and network fields
     * are sent as empty strings.
     */
    public void countExitInfo(String key, String secret, String uuid, String isPreview, int pageNumber, long starttime, long endtime) {
        reqeustCountNew(key, secret, 2, uuid, "", "", "", "", isPreview, pageNumber, starttime, endtime, 0, 0, "");
    }

    /**
     * Type 3 carries only the error fields; start and end times go out as "0".
     */
    public void countErrorInfo(String key, String secret, String uuid, String isPreview, int errorType, long errorTime, String errorReason) {
        reqeustCountNew(key, secret, 3, uuid, "", "", "", "", isPreview, 0, 0, 0, errorType, errorTime, errorReason);
    }

    private void reqeustCountNew(String key, String secret, int statisticstype, String uuid,
                                 String province, String region, String netWork, String networkOperators,
                                 String isPreview, int pageNumber, long starttime, long endtime,
                                 int errorType, long errorTime, String errorReason) {
        // Without both key and secret nothing is built or posted.
        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(secret)) {
            return;
        }
        // One Date is read once so uniquecode and the tokenuuid hash use the same millisecond
        // value; two separate reads could differ.
        Date date = new Date();
        Map<String, String> map = new HashMap();
        map.put("key", key);
        map.put("secret", secret);
        // Numbers are turned into strings by concatenation, e.g. type 1 becomes "1" and a zero end
        // time becomes "0".
        map.put("statisticsType", statisticstype + "");
        map.put("uuid", uuid);
        map.put("province", province);
        map.put("region", region);
        map.put("terminalType", "2");
        map.put("netWork", netWork);
        map.put("channel", "3");
        map.put("isPreview", isPreview);
        map.put("pageNumber", pageNumber + "");
        map.put("starttime", starttime + "");
        map.put("endtime", endtime + "");
        map.put("networkoperators", networkOperators);
        map.put("errorType", errorType + "");
        map.put("errorTime", errorTime + "");
        map.put("errorReason", errorReason);
        map.put("udid", Constant.UUID);
        map.put("uniquecode", date.getTime() + "");
        // The hash input is the same timestamp sent as uniquecode, then a fixed string, then the
        // same Constant.UUID sent as udid.
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "TOKEN_SALT_PLACEHOLDER" + Constant.UUID));
        // Both callbacks are empty, so the caller never learns whether the report arrived.
        JPaaSRequest.post(ConstantNew.APP_ID, ConstantNew.APP_SECRET_ID, map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(int failCode, String msg) {
            }
        });
    }

    public void analyticsUseInfo(JSONObject pageObj, String liveCode, String liveId, String tagName){
        // Returns at once when liveCode or liveId is empty, or pageObj is null or has no keys.
        if (StringUtils.isEmpty(liveCode) || StringUtils.isEmpty(liveId) || pageObj == null || pageObj.length() == 0) {
            return;
        }
        String webId = pageObj.optString("webid");
        String channelId = pageObj.optString("channelId");
        String columnId = pageObj.optString("columnId");
        String categoryId = pageObj.optString("categoryId");
        String id = pageObj.optString("itemId");
        String username = pageObj.optString("username");
        String userId = pageObj.optString("userId");
    }

    public void analyticsExitInfo(JSONObject pageObj, String liveCode, String liveId,long time,long endtime) {
        if (StringUtils.isEmpty(liveCode) || StringUtils.isEmpty(liveId) || pageObj == null || pageObj.length() == 0) {
            return;
        }
        String webId = pageObj.optString("webid");
        String channelId = pageObj.optString("channelId");
        String columnId = pageObj.optString("columnId");
        String categoryId = pageObj.optString("categoryId");
        String id = pageObj.optString("itemId");
        String username = pageObj.optString("username");
        String userId = pageObj.optString("userId");
    }

    /**
     * Posts with fixed ordertype "1", pageNo "1" and pageSize "10", plus the site id from
     * BaseConfig; callBack may be null.
     */
    public void lightorder(String resourceid, String loginid, String mobile, RequestCallBack<String> callBack){
        Map<String, String> map = new HashMap();
        map.put("resourceid", resourceid);
        map.put("loginid", loginid);
        map.put("mobile", mobile);
        map.put("siteid", BaseConfig.SITEID);
        map.put("ordertype", "1");
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        JPaaSRequest.post("jmportalnzjk", "lightorder", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // A response without "result" counts as false and fails with code -1 and the
                    // server's "msg", or "" if absent. On success the caller gets the fixed text
                    // "添加成功", not the server message.
                    JSONObject object = new JSONObject(response);
                    String msg = object.optString("msg", "");
                    boolean result = object.optBoolean("result", false);
                    if(!result){
                        if(callBack != null){
                            callBack.onFail(-1, msg);
                        }
                    }else {
                        if(callBack != null){
                            callBack.onSuccess("添加成功");
                        }
                    }
                } catch (Exception e) {
                    // Unparsable JSON is reported as failure code -1 with the exception message.
                    e.printStackTrace();
                    if(callBack != null){
                        callBack.onFail(-1, e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int failCode, String msg) {
                // Transport failures are passed on with their own code and message.
                if(callBack != null){
                    callBack.onFail(failCode, msg);
                }
            }
        });
    }
}
