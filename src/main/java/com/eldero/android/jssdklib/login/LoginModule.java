/*
 * Manages the app's login state, which lives in the user_info preferences under the key userinfo;
 * a non-empty value there means logged in. loginApp saves its callback and opens the login page.
 * onActivityResult then picks up a successful result for request code 1122 and continues to
 * getTicket with the saved callback. getTicket either asks the generateTicket interface for a
 * ticket (type 1) or returns the stored user info directly.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.json.JSONObject;

public class LoginModule extends WXModule {

    /**
     * This is shared between loginApp and onActivityResult. A later loginApp call replaces it, so
     * only the latest caller receives the login outcome.
     */
    private JSCallback mCallback;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored, and the saved callback gets no
        // reply.
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            String username = SPUtils.init("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(username)) {
                error("未登录",mCallback);
            } else {
                getTicket(mCallback);
            }
        }
    }

    @JSMethod
    public void loginApp(final JSCallback mCallback) {
        this.mCallback = mCallback;
        Activity context = (Activity) mWXSDKInstance.getContext();
        String username = SPUtils.init("user_info").getString("userinfo", "");
        // An existing login causes an error reply and stops the login page from opening.
        if (!TextUtils.isEmpty(username)) {
            error("当前客户端已登录",mCallback);
        } else {
            WXPageActivity.intentActivity(context, "https://portal.example/app/dist/views/login/index.js?thirdlogin=true", "用户登录");
        }
    }

    @JSMethod
    public void platfomLogin(String certificate, final JSCallback callback){

    }

    @JSMethod
    public void platfomLogout(String certificate){

    }

    @JSMethod
    public void logoutApp(final JSCallback callback) {

        // Logout is allowed only when user info is stored. ElderoJSSDKUtil.LoginOut does the
        // actual clearing.
        String username = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(username)) {
            error("未登录",callback);
        } else {
            ElderoJSSDKUtil.LoginOut();
            success("注销成功",callback);
        }
    }

    @JSMethod
    public void getUserInfo(final JSCallback callback) {

        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            error("未登录",callback);
        } else {
            success(userInfo,"已登录",callback);

        }
    }

    @JSMethod
    public void getTicket(final JSCallback callback) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            error("未登录",callback);
        } else {
            // The stored type defaults to 1 when absent, which routes the call to the ticket
            // request.
            int type = SPUtils.init("user_info").getInt("type",1);
            if (type == 1) {//类型为1时请求票据
                try {
                    // An exception here, such as a JSONException from malformed stored info, is
                    // only printed, so the callback gets no reply.
                    requestTicket(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                success(userInfo,"已登录",callback);
            }

        }

    }

    private void requestTicket(final JSCallback callback) throws Exception{
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }
        JSONObject json = new JSONObject(userInfo);
        // The stored user object gains a proxyapp field before it is posted as the request body.
        json.put("proxyapp","PROXY_APP_ID");
        ElderoJSSDKUtil.postJisInterface("generateTicket", json.toString(), true).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The response body is parsed with fastjson and returned as a JSON object in the
                // success data.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                success(jsonObject, "请求票据接口成功！", callback);
            }

            @Override
            public void onFail(int i, String s) {
                // The failure code and message from onFail are dropped. JS only sees the fixed
                // failure text.
                error("请求票据接口失败！", callback);
            }
        });
    }

    /**
     * The reply helpers skip null callbacks, so callers may pass null safely.
     */
    private void success(Object data,String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, msg));
        }
    }
    private void success(String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.success(msg));
        }
    }
    private void error(String msg,JSCallback callback){
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }
}
