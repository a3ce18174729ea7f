/*
 * Starts face verification for a name and ID number, either through the Alipay verification SDK or
 * through GovFaceMiddleActivty. Both paths first request camera and storage permission, then check
 * that the name isn't blank and that the ID passes CheckIDCard. Any failure goes to a
 * ResultCallBack as a map whose "result" is "false" and whose "msg" gives the reason. The Alipay
 * path posts to a URL from BaseConfig and passes the reply's URL and certifyId to startFaceUnique.
 * The context must be an Activity, because the permission request and the SDK cast it.
 */
package com.eldero.android.product.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.GovFaceMiddleActivty;
import com.eldero.android.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

import org.json.JSONException;

public class AuthWithFace {

    final Context context;
    /**
     * Every failure report in this object shares this map, so repeated calls overwrite the same
     * entries and callers get the same map instance each time.
     */
    HashMap<String, Object> resultMap;

    public AuthWithFace(Context context){
        this.context = context;
        resultMap = new HashMap<>();
    }
    /**
     * 支付宝认证
     *
     * @param name  姓名
     * @param idNum 身份证号
     */
    public void authWithAlipay(final String name, final String idNum, final ResultCallBack callBack) {
        // Permission is checked before the name and ID, so a refusal is reported even when the
        // inputs are also invalid.
        requestPremission((success, data) -> {
            if (!success) {
                resultMap.put("result", "false");
                resultMap.put("msg", "您已拒绝权限，无法使用相机组件");
                callBack.onDataBack(false, resultMap);
                return;
            }
            if (StringUtils.isTrimEmpty(name)) {
                resultMap.put("result", "false");
                resultMap.put("msg", "姓名不能为空");
                callBack.onDataBack(false, resultMap);
                return;
            }
            if (!CheckIDCard.checkIsIdCard(idNum)) {
                resultMap.put("result", "false");
                resultMap.put("msg", "非大陆公民身份证认证用户无法进行扫脸认证");
                callBack.onDataBack(false, resultMap);
                return;
            }
            // The request URL is built from the name and ID by BaseConfig; onFail covers transport
            // errors with a generic message.
            HttpUtils.post(BaseConfig.requestSaoLianUrl(name, idNum)).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // A reply counts as a failure when it is null, empty or contains "errorCode",
                    // before any JSON parsing.
                    if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                            // Only an explicit "false" result counts as refusal. Any other value,
                            // including a missing one, goes on to start the SDK with the "data"
                            // and "certifyId" fields.
                            if ("false".equals(jsonObject.optString("result"))) {
                                String msg = jsonObject.optString("msg", "调起扫脸失败");
                                resultMap.put("result", "false");
                                resultMap.put("msg", msg);
                                callBack.onDataBack(false, resultMap);
                            } else {
                                String url = jsonObject.optString("data");
                                String certifyId = jsonObject.optString("certifyId");
                                startFaceUnique(context, url, certifyId, callBack);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            resultMap.put("result", "false");
                            resultMap.put("msg", "获取支付宝地址失败");
                            callBack.onDataBack(false, resultMap);
                        }
                    } else {
                        resultMap.put("result", "false");
                        resultMap.put("msg", "获取支付宝地址失败");
                        callBack.onDataBack(false, resultMap);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    resultMap.put("result", "false");
                    resultMap.put("msg", "调起扫脸失败");
                    callBack.onDataBack(false, resultMap);
                }
            });
        });

    }

    /**
     * 政务扫脸认证
     *
     * @param name     姓名
     * @param idNum    身份证号
     * @param bizType  业务类型
     */
    public void authWithGov(String name, String idNum,int bizType, ResultCallBack callBack){
        // This keeps the same order as authWithAlipay: permission, then name, then ID.
        requestPremission((success, data) -> {
            if(success){
                if (StringUtils.isTrimEmpty(name)) {
                    resultMap.put("result", "false");
                    resultMap.put("msg", "姓名不能为空");
                    callBack.onDataBack(false, resultMap);
                    return;
                }
                if (!CheckIDCard.checkIsIdCard(idNum)) {
                    resultMap.put("result", "false");
                    resultMap.put("msg", "非大陆公民身份证认证用户无法进行扫脸认证");
                    callBack.onDataBack(false, resultMap);
                    return;
                }
                // On success no result is sent through callBack here; GovFaceMiddleActivty.intent
                // is called instead.
                GovFaceMiddleActivty.intent(context,name,idNum, bizType);
            } else {
                resultMap.put("result", "false");
                resultMap.put("msg", "您已拒绝权限，无法使用相机组件");
                callBack.onDataBack(false, resultMap);
            }
        });
    }

    /**
     * 获取权限
     */
    @SuppressLint("CheckResult")
    public void requestPremission(ResultCallBack callBack) {
        RxPermissions rxPermissions = new RxPermissions((Activity) context);
        // RxPermissions emits a single true only when both permissions are granted. The Disposable
        // from subscribe isn't kept, which the CheckResult suppression covers. The callback gets
        // null data on both paths.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(b -> {
            if (b) {
                callBack.onDataBack(true, null);
            } else {
                ToastUtils.showShort("您已拒绝权限，无法使用相机组件");
                callBack.onDataBack(false, null);
            }
        });
    }

    /**
     * 开始扫脸认证
     *
     * @param aliWebUrl 支付宝的链接地址
     */
    public void startFaceUnique(Context context, String aliWebUrl, String certifyId, ResultCallBack callBack) {
        // This fastjson object is passed to the SDK, carrying the server's URL and certifyId with
        // a fixed bizcode.
        JSONObject data = new JSONObject();
        data.put("url", aliWebUrl);
        data.put("certifyId", certifyId);
        data.put("bizcode", "FACE_SDK");
        // This local map shadows the resultMap field, so each SDK result gets a fresh map.
        HashMap<String, String> resultMap = new HashMap<String, String>();
        ServiceFactory.build().startService((Activity) context, data, result -> {
            // If the SDK returns nothing or no resultStatus, callBack is never called.
            if (result != null && result.get("resultStatus") != null) {
                String resultStatus = result.get("resultStatus");
                switch (resultStatus) {
                    // Only 9000 counts as success, and it also posts a "face" event on RxBus. Each
                    // branch puts the whole SDK result map, as text, under "data".
                    case "9000":
                        RxBus.getInstace().post("face", null);
                        resultMap.put("result", "true");
                        resultMap.put("msg", "成功");
                        resultMap.put("data", String.valueOf(result));
                        callBack.onDataBack(true, resultMap);
                        break;
                    case "6001":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "已取消");
                        resultMap.put("data", String.valueOf(result));
                        callBack.onDataBack(false, resultMap);
                        break;
                    case "6002":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "网络异常");
                        resultMap.put("data", String.valueOf(result));
                        callBack.onDataBack(false, resultMap);
                        break;
                    case "4000":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "系统异常");
                        resultMap.put("data", String.valueOf(result));
                        callBack.onDataBack(false, resultMap);
                        break;
                    default:
                        resultMap.put("result", "false");
                        resultMap.put("msg", "扫脸认证失败");
                        resultMap.put("data", String.valueOf(result));
                        callBack.onDataBack(false, resultMap);
                        break;
                }
            }
        });
    }

    /**
     * success matches the "result" entry; data is the result map, or null when it comes from
     * requestPremission.
     */
    public interface ResultCallBack {
        void onDataBack(boolean success, Object data);
    }

}
