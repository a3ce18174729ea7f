/*
 * Runs a face-verification round: onSweepFace posts the name and ID number to a server endpoint,
 * which answers with a verification URL and a certifyId. handleIntent then starts the verification
 * SDK's service with both values, and the SDK callback turns resultStatus into onSweepFaceResult
 * on success or onSweepFaceError otherwise. Failures of the HTTP call, the response checks or the
 * JSON parse also end in onSweepFaceError, after a toast of the message.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.certify.SweepFaceModule;

public class SweepFaceTest extends SweepFaceModule {
    @Override
    public void onSweepFace(String name, String number) {
        requestAliUrl(name, number, new AutherRequestCallBack() {
            @Override
            public void onSuccess(String url, String token) {
                handleIntent(token, url);
            }

            @Override
            public void onFail(int responseCode, String msg) {
                //弹出提示语
                ToastUtils.showShort(msg);
                onSweepFaceError(msg);
            }
        });
    }


    /**
     * Builds the request JSON with url, certifyId and a fixed bizcode, then starts the SDK on the
     * current Activity.
     */
    private void handleIntent(String token, String mscUrl) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", mscUrl);
        jsonObject.put("certifyId", token);
        jsonObject.put("bizcode", "FACE_SDK");
        // The instance's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        ServiceFactory.build().startService(activity, jsonObject, result -> {
            // A null result, or one without resultStatus, is reported as an error without entering
            // the switch.
            if (result != null && result.get("resultStatus") != null) {
                String stringCode = result.get("resultStatus");
                switch (stringCode) {
                    case "6001":
                        //取消
                        onSweepFaceError("您已取消扫脸");
                        break;
                    case "6002":
                        //网络异常
                        onSweepFaceError("网络异常");
                        break;
                    case "9000":
                        //成功则返回certifyId
                        onSweepFaceResult(result.get("certifyId"));
                        break;
                    case "4000":
                        //系统异常
                        onSweepFaceError("系统异常");
                        break;
                    default:
                        //其他未知错误
                        onSweepFaceError("扫脸异常");
                        break;

                }
            } else {
                //异常
                onSweepFaceError("返回异常");
            }
        });
    }


    private void requestAliUrl(String name, String idcard, AutherRequestCallBack callBack) {
        HttpUtils.post("https://app.example/jmportal/interfaces/getAlipayParam.do").upForms("name", name).upForms("idcard", idcard).upForms("appVersion", "2.4.9").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty body, or any body containing the text errorCode, counts as a
                // failure before parsing.
                if (result != null && !"".equals(result) && !result.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // Only a result field equal to false fails here; a missing result field
                        // passes, so the success callback runs with whatever data and certifyId
                        // hold, possibly null.
                        if (!"false".equals(jsonObject.getString("result"))) {
                            String url = jsonObject.getString("data");
                            String token = jsonObject.getString("certifyId");
                            callBack.onSuccess(url, token);
                        } else {
                            callBack.onFail(-1, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFail(-1, "获取支付宝地址失败");
                    }
                } else {
                    callBack.onFail(-1, "获取支付宝地址失败");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Transport failures keep the library's error code, while every failure raised
                // inside this method uses -1.
                callBack.onFail(errorCode, msg);
            }
        });
    }

    private interface AutherRequestCallBack {
        void onSuccess(String url, String token);

        void onFail(int responseCode, String msg);
    }
}
