/*
 * Exposes face verification to web pages through two Cordova actions that both end in the
 * verification SDK's startService. The humanface action checks the stored login state and opens a
 * login page when it is empty. It then requests camera and storage permissions and takes the name
 * and ID number from the current user. The humanfaceByNameId action takes them from its arguments
 * instead. Both paths validate the ID number, ask the server for a verification URL and certify
 * id, and start the SDK with them. Replies go through the single callbackContext field as a JSON
 * object built from the shared resultMap, with result set to the string true or false and msg
 * holding a message.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.jssdklib.BaseCordovaPlugin;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.app.IdCardUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别组件
 **/
public class CDVHumanFace extends BaseCordovaPlugin {
    /**
     * Overwritten by every execute call, so later login, permission, server and SDK replies go to
     * the context of the most recent call.
     */
    protected CallbackContext callbackContext;

    private UserModel userModel = new UserModel();
    private UserInfoBean userInfo;

    private String name;
    private String cardId;

    /**
     * Shared by all replies: each reply overwrites result and msg (and data for SDK responses) and
     * then wraps the map in a new JSONObject.
     */
    private Map<String, String> resultMap = new HashMap<>();

    private JSONObject resultJson;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        if ("humanface".equals(action)) {
            if (args != null && args.length() > 0) {
                String flag = args.getString(0);
                if ("jszxsz".equals(flag)) {

                }
            }
            // An empty name tells verifyUser to fill name and card id from the logged-in user's
            // profile.
            name = "";
            cardId = "";
            cordova.getActivity().runOnUiThread(this::startLogin);
        }

        if ("humanfaceByNameId".equals(action)) {
            // JSONArray.getString throws JSONException when fewer than two arguments are passed,
            // and that exception leaves execute.
            name = args.getString(0);
            cardId = args.getString(1);
            cordova.getActivity().runOnUiThread(this::verifyByNameId);
        }

        return true;
    }

    @Override
    protected boolean handleAction(String action, JSONArray args) throws JSONException {
        return false;
    }

    /**
     * 未登录时跳转登录页面，已登录则申请权限
     */
    public void startLogin() {
        // Login state is judged only by whether the stored userinfo string in the user_info
        // preferences is empty.
        String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            String url = AppConfig.LOGIN_URL;
            try {
                // The page settings are serialized to JSON text and carried as the intent's data
                // Uri; request code 1122 is matched again in onActivityResult.
                org.json.JSONObject exrasJson = new JSONObject();
                exrasJson.put("WeexBundle", Uri.parse(url).toString());
                exrasJson.put("WeexTitle", "用户登录");
                exrasJson.put("WeexHideBar", false);
                Intent intent = new Intent(this.cordova.getActivity(), WXPageActivity.class);
                intent.setData(Uri.parse(exrasJson.toString()));
                cordova.startActivityForResult(this, intent, 1122);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            requestPermissions();
        }
    }

    /**
     * 依据身份证姓名做认证
     */
    public void verifyByNameId() {
        // Only the empty string is rejected here; the ID number is checked before any network
        // request is made.
        if ("".equals(name)) {
            ToastUtils.showToast("姓名不能为空");
            resultMap.put("result", "false");
            resultMap.put("msg", "姓名不能为空");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson);
            return;
        }
        if (!IdCardUtils.isValidIdCard(cardId)) {
            ToastUtils.showToast("非大陆公民身份证认证用户无法进行扫脸认证");
            resultMap.put("result", "false");
            resultMap.put("msg", "非大陆公民身份证认证用户无法进行扫脸认证");
            resultJson = new JSONObject(resultMap);
            callbackContext.success(resultJson);
            return;
        }
        // The server body is judged in three steps: a null or empty body, or one containing the
        // text errorCode, fails; a JSON result of "false" fails with the server's msg; otherwise
        // data is used as the verification URL and certifyId as its id.
        userModel.createRequest(name, cardId).execute(new Callback2<String>() {
            @Override
            public void onSuccess(String body) {
                try {
                    // The errorCode test is a plain substring match, so a body such as
                    // {"msg":"errorCode"} also counts as a failure before any JSON parsing.
                    if (body==null||"".equals(body)||body.contains("errorCode")) {
                        resultMap.put("result", "false");
                        resultMap.put("msg", "获取支付宝地址失败");
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                    } else {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                        if ("false".equals(jsonObject.optString("result"))) {
                            resultMap.put("result", "false");
                            resultMap.put("msg", jsonObject.optString("msg"));
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson);
                            ToastUtils.showToast(jsonObject.optString("msg"));
                        } else {
                            String url = jsonObject.optString("data");
                            String certifyId = jsonObject.optString("certifyId");
                            startFaceService(url, certifyId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    resultMap.put("result", "false");
                    resultMap.put("msg", "获取支付宝地址失败");
                    resultJson = new JSONObject(resultMap);
                    callbackContext.success(resultJson);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                resultMap.put("result", "false");
                resultMap.put("msg", "获取支付宝地址失败");
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1122 && resultCode == Activity.RESULT_CANCELED) {
            String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                callbackContext.success("未登录");
            } else {
                requestPermissions();
            }
        }
    }

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // RxPermissions emits true only when both camera and storage permission are granted; on
        // refusal the user sees a toast, but callbackContext gets no reply.
        RxPermissions rxPermission = new RxPermissions(cordova.getActivity());
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                verifyUser();
            } else {
                ToastUtils.showToast("您已拒绝权限，无法使用拍照组件");
            }
        });
    }

    /**
     * 需要登录认证
     * 判断当前用户是否实名认证
     * 获取认证地址
     */
    public void verifyUser() {
        // An authlevel containing 1 or 2 anywhere is rejected, so a value such as "12" or "21"
        // stops here with the real-name message.
        userInfo = userModel.getUser();
        if (userInfo != null) {
            if (userInfo.getAuthlevel().contains("1") || userInfo.getAuthlevel().contains("2")) {
                ToastUtils.showToast("请先进行实名认证");
                resultMap.put("result", "false");
                resultMap.put("msg", "请先进行实名认证");
                callbackContext.success(new JSONObject(resultMap));
                return;
            }
            // The humanface path clears name in execute, so name and card id are taken from the
            // stored profile here.
            if ("".equals(name)) {
                name = userInfo.getRealname();
                cardId = userInfo.getCardid();
            }
            if (!IdCardUtils.isValidIdCard(cardId)) {
                ToastUtils.showToast("非大陆公民身份证认证用户无法进行扫脸认证");
                resultMap.put("result", "false");
                resultMap.put("msg", "非大陆公民身份证认证用户无法进行扫脸认证");
                resultJson = new JSONObject(resultMap);
                callbackContext.success(resultJson);
                return;
            }
            // The response is handled with the same rules as in verifyByNameId: an empty body or
            // errorCode fails, a result of false passes on the server msg, and anything else
            // starts the SDK.
            userModel.createRequest(name, cardId).execute(new Callback2<String>() {
                @Override
                public void onSuccess(String body) {
                    try {
                        if (body==null||"".equals(body)||body.contains("errorCode")) {
                            resultMap.put("result", "false");
                            resultMap.put("msg", "获取支付宝地址失败");
                            resultJson = new JSONObject(resultMap);
                            callbackContext.success(resultJson);
                        } else {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                            if ("false".equals(jsonObject.optString("result"))) {
                                resultMap.put("result", "false");
                                resultMap.put("msg", jsonObject.optString("msg"));
                                resultJson = new JSONObject(resultMap);
                                callbackContext.success(resultJson);
                                ToastUtils.showToast(jsonObject.optString("msg"));
                            } else {
                                String url = jsonObject.optString("data");
                                String certifyId = jsonObject.optString("certifyId");
                                startFaceService(url, certifyId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultMap.put("result", "false");
                        resultMap.put("msg", "获取支付宝地址失败");
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    resultMap.put("result", "false");
                    resultMap.put("msg", "获取支付宝地址失败");
                    resultJson = new JSONObject(resultMap);
                    callbackContext.success(resultJson);
                }

            });
        } else {
            // A missing user object is reported as not logged in, even though the stored userinfo
            // string was non-empty when startLogin ran.
            ToastUtils.showToast("请先登录");
            resultMap.put("result", "false");
            resultMap.put("msg", "请先登录");
            callbackContext.success(new JSONObject(resultMap));
        }
    }

    /**
     * 启动人脸识别能力
     *
     * @param url       认证地址
     * @param certifyId 认证id
     */
    public void startFaceService(String url, String certifyId) {

        // The SDK request carries the server URL, the certify id and the fixed bizcode FACE_SDK.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("certifyId", certifyId);
        jsonObject.put("bizcode", "FACE_SDK");
        ServiceFactory.build().startService(cordova.getActivity(), jsonObject, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // A null map or a missing resultStatus returns without replying to the page.
                if (map == null || map.get("resultStatus") == null) {
                    return;
                }
                String state = map.get("resultStatus");
                // Only status 9000 produces result true. The statuses 4000, 6001 and 6002 each
                // have their own message, and every other status falls to the generic
                // face-verification failure. In each case data holds the SDK map's toString text.
                switch (state) {
                    case "4000":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "系统异常");
                        resultMap.put("data", String.valueOf(map));
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                        break;
                    case "6001":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "已取消");
                        resultMap.put("data", String.valueOf(map));
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                        break;
                    case "6002":
                        resultMap.put("result", "false");
                        resultMap.put("msg", "网络异常");
                        resultMap.put("data", String.valueOf(map));
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                        break;
                    case "9000":
                        resultMap.put("result", "true");
                        resultMap.put("msg", "成功");
                        resultMap.put("data", String.valueOf(map));
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                        LogUtils.log( "dev", "mjsonObject==" + resultJson.toString());
                        break;
                    default:
                        resultMap.put("result", "false");
                        resultMap.put("msg", "扫脸认证失败");
                        resultMap.put("data", String.valueOf(map));
                        resultJson = new JSONObject(resultMap);
                        callbackContext.success(resultJson);
                        break;
                }
            }
        });
    }
}
