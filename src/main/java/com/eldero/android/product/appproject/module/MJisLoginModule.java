/*
 * Extends the JIS login module with an authorization flow run on a background thread, and with
 * login, update and logout handlers driven by a JSON user-info string. loginWithInfo reads a token
 * and user type and hands them to requestUserInfo, which builds the request URL and sends it
 * through ApiClient with a callback; updateWithInfo takes the same path. logout reads the current
 * user from UserModel, logs that user out, removes the push alias and posts a "logout" event on
 * EventBus. The authorization result goes back to the caller's Handler as a Message.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.jssdklib.jislogin.JisLoginModule;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.json.JSONObject;

public class MJisLoginModule extends JisLoginModule {


    /**
     * Identifiers and signing key fed to AuthInfoUtil when alipayLogin builds its authorization
     * string.
     */
    private static final String PID = "";
    private static final String APPID = "";
    private static final String TARGET_ID = "";
    private static final String PRIVATE = "";
    private static final String PUBLIC = "";


    public void alipayLogin(final Handler mHandler) {
        Map<String, String> authInfoMap = com.eldero.android.weexlib.jislogin.util.AuthInfoUtil.buildAuthInfoMap(PID, APPID, TARGET_ID);
        // The order string is the encoded parameter map, then "&", then the signature over that
        // same map, so both parts must come from one authInfoMap.
        final String orderInfo = com.eldero.android.weexlib.jislogin.util.AuthInfoUtil.buildOrderParam(authInfoMap) + "&" + com.eldero.android.weexlib.jislogin.util.AuthInfoUtil.getSign(authInfoMap, PRIVATE);

        // authV2 waits for the user to finish, so it runs on a new thread; mWXSDKInstance's
        // context must be an Activity for the cast to succeed.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask((Activity) mWXSDKInstance.getContext());
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(orderInfo, true);

            // The message is tagged with what = 2 and carries the raw result map as obj, so the
            // receiving handler can tell it apart from other messages.
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @Override
    public void loginWithInfo(String userinfo) throws Exception {
        JSONObject jsonObject = new JSONObject(userinfo);
        // A missing token becomes an empty string, and a missing usertype defaults to 1, which
        // picks the first branch in requestUserInfo.
        String token = jsonObject.optString("token", "");
        int usertype = jsonObject.optInt("usertype", 1);

        RequestCallBack<String> callback = new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The response's "data" field holds a nested JSON string, so it is parsed a
                    // second time; any parse failure is caught and printed, not rethrown.
                    JSONObject jsonObject = new JSONObject(data);
                    String object = jsonObject.optString("data", "");
                    JSONObject data1 = new JSONObject(object);
                    UserModel userModel = new UserModel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                ToastUtils.show("");
            }
        };

        requestUserInfo(token, usertype, callback);
    }

    @Override
    public void updateWithInfo(String userinfo) throws Exception {
        // An update is handled exactly like a fresh login, re-fetching user info from the token.
        loginWithInfo(userinfo);
    }

    @Override
    public void logout() {
        //删除推送别名
        UserModel userModel = new UserModel();
        // The user is read before logout so its name, type and login name are still at hand for
        // the alias removal below.
        UserInfoBean user = userModel.getUser();
        userModel.logout(user.getName(), user.getType());
        // The outcome of removing the "account" alias is only logged through the callback.
        PushAgent.getInstance(mWXSDKInstance.getContext()).deleteAlias(user.getLoginname(), "account", (isSuccess, message) ->
                Log.i("MJisLoginModule", "deleteAlias:" + isSuccess + "," + message));
        // Listeners subscribed to "logout" are notified with no payload.
        EventBus.getInstance().post("logout", null);
    }

    /**
     * 根据token获取用户详细信息
     */
    private void requestUserInfo(String token, int usertype, RequestCallBack<String> callback) throws Exception {
        JSONObject jsonObject = new JSONObject();
        // The token is wrapped in a JSON object whose string form DeviceUtils.buildUrl folds into
        // the URL.
        jsonObject.put("token", token);
        String url;
        String interfaceName;
        // usertype 1 uses the lower-cased URL as the interface name; any other value takes the
        // second branch with its own URL and name.
        if (usertype == 1) {
            url = "";
            interfaceName = url.toLowerCase();
        } else {
            url = "";
            interfaceName = "";
        }
        url = DeviceUtils.buildUrl(url, jsonObject.toString(), false);
        ApiClient.request("", interfaceName, url, AppConfig.debugMode, callback);
    }
}
