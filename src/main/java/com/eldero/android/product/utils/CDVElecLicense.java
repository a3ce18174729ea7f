/*
 * Cordova plugin that handles two JavaScript actions on the UI thread. One checks for a stored
 * login, fetches QR-code data and opens a web activity, then reports that activity's outcome from
 * onActivityResult. The other sends the user to login, to the WX entry screen or to an
 * authentication dialog, depending on their auth level. The callback context from the latest
 * execute call is kept in a field and answered later from async callbacks, so a new call replaces
 * the one still awaiting a reply.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.weblogin.QrElecWebViewActivity;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.sdzwfw.activity.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取电子证照二维码
 */
public class CDVElecLicense extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    /**
     * Reused across replies; each reply overwrites the "result" and "data" keys before the map is
     * serialized.
     */
    private Map<String, String> resultmap = new HashMap<>();
    private JSONObject jsonObject = new JSONObject();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.mCallbackContext = callbackContext;
        if ("getElecLicenseInfo".equals(action)) {
            cordova.getActivity().runOnUiThread(this::openQrElecLicenseActivity);
        }else if("gotoSignName".equals(action)){
            cordova.getActivity().runOnUiThread(this::openElecSignature);
        }
        // Returns true even for unrecognized actions, which get no callback.
        return true;
    }

    /**
     * 电子签名
     */

    private void openElecSignature(){
        UserInfoBean mUserInfoBean = new UserModel().getUserInfo();
        if (mUserInfoBean == null) {
            //未登录跳转登录
            SdLoginUtils.intentLogin(cordova.getActivity());
        } else {
            // Any auth level other than the string "0" counts as verified, and a null level also
            // lands here because equals is called on the constant.
            if (!"0".equals(mUserInfoBean.getAuthlevel())) {
                WXEntryActivity.launch(cordova.getActivity());
            } else {
                ZUtils.showToAuthDialog(cordova.getActivity());
            }
        }
    }

    /**
     * 电子证照
     */
    private void openQrElecLicenseActivity() {
        // Login is judged only by a non-empty stored userinfo string; when it is absent the call
        // succeeds with a not-logged-in message rather than an error.
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");

        if(TextUtils.isEmpty(userinfo)){
            mCallbackContext.success("未登录");
        }else{
            requestElecQRcodeInfo();
        }
    }

    /*
     * 获取二维码信息
     * */
    private void requestElecQRcodeInfo() {
        new UserModel().requestQRCodeInfo((success, data) -> {
            if (success) {
                    Intent intent = new Intent(cordova.getActivity(), QrElecWebViewActivity.class);
                    intent.putExtra("intent_data", (String) data);
                    // Request code 666 routes the web activity's result back to onActivityResult.
                    cordova.startActivityForResult(CDVElecLicense.this, intent, 666);
            } else {
                mCallbackContext.error((String) data);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any non-OK result code are ignored, so the JavaScript callback
        // gets no reply.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            boolean issuccess = data.getBooleanExtra("issuccess", false);
            String result = data.getExtras().getString("result");
            if (issuccess) {
                new UserModel().requestElecLienceInfo(result, (success, certifyId) -> {
                    resultmap.put("result", success+"");
                    resultmap.put("data", (String) certifyId);
                    jsonObject=new JSONObject(resultmap);
                    mCallbackContext.success(jsonObject.toString());
                });
            } else {

                resultmap.put("result", "false");
                resultmap.put("data", result);
                jsonObject=new JSONObject(resultmap);
                mCallbackContext.success(jsonObject.toString());
            }
        }
    }


}
