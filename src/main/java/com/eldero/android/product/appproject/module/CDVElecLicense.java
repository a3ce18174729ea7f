/*
 * Serves three page actions: showing a QR code from UserModel and fetching the record it points
 * to, steering the user toward signing according to login state, and producing an electronic
 * signature that is submitted with page-supplied data. execute stores the callback and posts each
 * action to the UI thread. The QR flow leaves through startActivityForResult with request code 666
 * and resumes in onActivityResult, which chains two network calls before replying. The signature
 * flow runs on its own thread and reads the signData field stored by execute. gotoSignName sends
 * no reply, and the other flows report failures inside success payloads.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.product.appproject.sdzwfw.webview.QrElecWebViewActivity;
import com.eldero.android.product.common.SignRequest;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.auth.LightAppPermission;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;

import thirdparty.signature.sdk.SignatureClient;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVElecLicense extends CordovaPlugin {

    /**
     * Second argument of applyElecSignature, kept in a field so the worker thread can read it. A
     * later call overwrites it.
     */
    private String signData;
    protected CallbackContext callbackContext;//凭证cordova页面回调
    /**
     * Shared by the QR flow's replies: each reply sets both result and data, and then the map is
     * copied into a new JSONObject.
     */
    private Map<String, String> resultMap = new HashMap<>();
    private JSONObject resultJson = new JSONObject();

    /**
     * Actions other than the three listed are ignored, yet true is still returned.
     * applyElecSignature needs at least two arguments, authId at index 0 and the signData JSON
     * string at index 1. With fewer arguments only a toast is shown.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        LogUtils.log("", "action==" + action);
        if ("getElecLicenseInfo".equals(action)) {//获取电子证照信息
            cordova.getActivity().runOnUiThread(() -> getElecLicenseInfo());
        } else if ("gotoSignName".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> gotoSignName());
        } else if ("applyElecSignature".equals(action)) {//用户签名
            if (args != null && args.length() > 1) {
                String authId = args.getString(0);
                signData = args.getString(1);
                cordova.getActivity().runOnUiThread(() -> applyElecSignature(authId));
            } else {
                ToastUtils.show("");
            }
        }
        return true;
    }

    private void getElecLicenseInfo() {
        startElecLicenseQr();
    }

    /**
     * 打开电子证照二维码
     */
    private void startElecLicenseQr() {

        // A missing or empty stored user record ends the flow at once with an empty success
        // string, before any network request is made.
        String userInfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("");
        } else {
            UserModel userModel = new UserModel();
            // On success, data is the QR content passed as intent_data, and request code 666
            // routes the activity's result back to onActivityResult. On failure, data is sent back
            // with result "false".
            userModel.requestBusinessLicenseQrCode((success, data) -> {
                if (success) {
                    String ewm = (String) data;
                    Intent intent = new Intent(cordova.getActivity(), QrElecWebViewActivity.class);
                    intent.putExtra("intent_data", ewm);
                    cordova.startActivityForResult(this, intent, 666);
                } else {
                    resultMap.put("result", "false");
                    resultMap.put("data", (String) data);
                    resultJson = new JSONObject(resultMap);
                    callbackContext.success(resultJson.toString());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 666 with RESULT_OK is handled, so a cancelled or other result sends no
        // reply here. issuccess defaults to false when the extra is absent.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            boolean issuccess = intent.getBooleanExtra("issuccess", false);
            String result = intent.getExtras().getString("result");

            if (issuccess) {
                //将二维码标识传给后台获取二维码内容
                UserModel userModel = new UserModel();
                userModel.getBusinessLicenseInfo(result, new UserModel.ResultCallBack() {
                    @Override
                    public void onDataBack(boolean issuccess, Object data) {

                        try {
                            // The callback's own issuccess flag is not checked: data is parsed as
                            // JSON either way. Text that is not JSON falls into the catch and is
                            // returned with result "false".
                            JSONObject obj = new JSONObject((String) data);
                            String imageurl = obj.optString("imageurl", "");
                            // The query parameters of imageurl become the request parameters for
                            // ApiClient.request. Its string response is returned with result
                            // "true", and an error's message is returned with result "false".
                            Map<String, String> stringStringMap = StringUtils.getUrlParams(imageurl);
                            LogUtils.log("", "imageurl result==" + imageurl);
                            ApiClient.request("", "", stringStringMap, new Callback2<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    LogUtils.log("", "data====" + data);
                                    resultMap.put("result", "true");
                                    resultMap.put("data", data);
                                    resultJson = new JSONObject(resultMap);
                                    callbackContext.success(resultJson.toString());
                                }

                                @Override
                                public void onError(int i, String result) {
                                    resultMap.put("result", "false");
                                    resultMap.put("data", result);
                                    resultJson = new JSONObject(resultMap);
                                    callbackContext.success(resultJson.toString());
                                }
                            });
                        } catch (JSONException e) {
                            resultMap.put("result", "false");
                            resultMap.put("data", (String) data);
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson.toString());
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // When the QR activity reports failure, its result string is passed on unchanged.
                resultMap.put("result", "false");
                resultMap.put("data", result);
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson.toString());
            }
        }
    }


    /**
     * Only opens a screen and sends no reply. A null authlevel counts as not "0", so it goes to
     * WXEntryActivity.launch like any level other than "0". Level "0" gets the authorization
     * dialog.
     */
    private void gotoSignName() {
        UserModel userModel = new UserModel();
        UserInfoBean userInfo = userModel.getUser();
        if (userInfo == null) {
            //未登录先登录
            LoginHelper.openThirdLogin(cordova.getActivity());
        } else {
            //已登录
            String authlevel = userInfo.getAuthlevel();
            if (!"0".equals(authlevel)) {
                WXEntryActivity.launch(cordova.getActivity());
            } else {
                LightAppPermission.showAuthDialog(cordova.getActivity());
            }
        }
    }

    /**
     * Connection settings come from the default preferences. When they are unset, the port and app
     * id fall back to the literal defaults shown and the other two to empty strings.
     */
    private void applyElecSignature(String authId) {
        String sureSecIp = SPUtils.getInstance().getString("sureSecIp", "");
        String sureScPort = SPUtils.getInstance().getString("sureScPort", "8180");
        String sureSecAppid = SPUtils.getInstance().getString("sureSecAppid", "46");
        String sureSecAppCode = SPUtils.getInstance().getString("sureSecAppCode", "");

        // SignatureClient work runs on a new thread rather than on the UI thread that execute
        // posted to. callbackContext is read only when a reply is sent, so a newer execute call
        // changes where the reply goes.
        new Thread() {
            @Override
            public void run() {
                try {
                    SignatureClient.init(sureSecIp, sureScPort, sureSecAppid, sureSecAppCode);
                    String result = SignatureClient.sign(cordova.getActivity(), authId);
                    LogUtils.log("", "applyElecSignature result==" + result);
                    // This local resultJson shadows the field. onError below replies with this
                    // parsed sign result after setting its msg to the submit error.
                    JSONObject resultJson = new JSONObject(result);
                    String code = resultJson.optString("code", "-1");
                    resultJson.optString("msg", "");
                    // A code of "0" means signing succeeded. A missing code defaults to "-1" and
                    // takes the failure branch, which returns the whole raw result as msg.
                    if ("0".equals(code)) {//成功
                        String data = resultJson.optString("data");
                        // The signature data is inserted into the page's signData JSON, which is
                        // flattened to a map and submitted. With empty signData nothing is
                        // submitted and no reply is sent.
                        if (!StringUtils.isEmpty(signData)) {
                            JSONObject signDataJson = new JSONObject(signData);
                            signDataJson.put("", data);

                            SignRequest.submit(StringUtils.jsonToMap(signDataJson), new Callback2() {
                                @Override
                                public void onSuccess(Object data) {
                                    if (callbackContext != null) {
                                        // The submit payload is cast to JSONObject and sent as the
                                        // reply object.
                                        callbackContext.success((JSONObject) data);
                                    }
                                }

                                @Override
                                public void onError(int status, String msg) {
                                    if (callbackContext != null) {
                                        try {
                                            callbackContext.success(resultJson.put("msg", msg));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    } else {//失败
                        if (callbackContext != null) {
                            callbackContext.success(new JSONObject().put("msg", result));
                        }
                    }
                } catch (Exception e) {
                    // Any exception from init, sign, parsing or submission lands here and is
                    // reported as a msg reply before the stack trace is printed.
                    if (callbackContext != null) {
                        try {
                            callbackContext.success(new JSONObject().put("msg", "" + System.err));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
