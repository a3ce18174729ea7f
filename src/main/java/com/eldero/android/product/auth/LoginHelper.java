/*
 * Static helpers for the account flow. They open the login and real-name auth pages as Weex pages,
 * refresh the cached user from the server, and log out. refreshUserInfo reads the token from the
 * stored user JSON, asks the server for the user, decrypts the reply and saves it. logout ends the
 * server session, clears device and Weex storage, and notifies listeners.
 */
package com.eldero.android.product.auth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.event.EventBus;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.json.JSONObject;

public class LoginHelper {

    /**
     * 打开登录界面
     * @param activity
     * @param hideSelf 作为thirdlogin参数拼接到登录地址中
     */
    public static void openLogin(Activity activity, boolean hideSelf) {
        String url;
        if (AppConfig.LOGIN_URL.startsWith("http")) {
            url = AppConfig.LOGIN_URL;
        } else {
            url = "https://login.example/app/dist/views/login/index.js?thirdlogin=true";
        }
        // Everything from the first "thirdlogin" onward is replaced by the flag: a URL ending
        // "?thirdlogin=true" with hideSelf false becomes "?thirdlogin=false". If the URL has no
        // "thirdlogin", the text is appended directly with no separator.
        url = url.split("thirdlogin")[0] + "thirdlogin=" + hideSelf;

        WXPageActivity.start(activity, url, "登录");
    }

    /**
     * 打开第三方登录界面
     *
     * @param activity
     */
    public static void openThirdLogin(Activity activity) {
        openLogin(activity, true);
    }

    public static void refreshUserInfo() {
        // 更新一下用户信息
        UserInfoBean userCache = new UserModel().getUser();
        if (userCache == null) {
            return;
        }
        String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        String type = String.valueOf(SPUtils.getInstance("user_info").get("type"));
        try {
            // If no userinfo string is stored, parsing the empty string throws, the outer catch
            // prints it, and no request is made.
            JSONObject jsonObject = new JSONObject(userinfo);
            //用户token
            String token = jsonObject.optString("token", userCache.getToken());
            UserModel model = new UserModel();
            model.findUserByToken(token, type)
                    .execute(new Callback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject rjson = new JSONObject(data);
                                String encryptedData = rjson.optString("data", "");
                                // The reply's data field is decrypted with the configured key,
                                // parsed with the stored type and saved with the same token; any
                                // failure along the way is printed and nothing is saved.
                                String userJson = CryptoUtil.decrypt(AppConfig.DECRYPT_KEY, encryptedData);
                                UserInfoBean userBean = model.parseUserInfo(userJson, type, token);
                                userBean.setToken(token);
                                model.saveUser(userBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // On a server error the locally cached user is saved again with the
                            // token set, keeping the cache in step with the token used for the
                            // request.
                            UserInfoBean localCache = model.getUser();
                            if (localCache != null) {
                                localCache.setToken(token);
                            }
                            model.saveUser(localCache);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开认证界面
     * @param activity
     */
    public static void openRealNameAuth(Activity activity) {
        WXPageActivity.start(activity, AppConfig.AUTH_URL, "用户认证");
    }

    public static void logout() {
        // 退出登录
        UserModel model = new UserModel();
        UserInfoBean userCache = model.getUser();
        if (userCache != null) {
            model.logout(userCache.getName(), userCache.getType());
        }
        // These steps run even with no cached user: device state is reset, the Weex userInfo item
        // is removed, a logout event is posted and a local refresh broadcast is sent, in that
        // order.
        DeviceUtils.reset();

        WXSDKEngine.getIWXStorageAdapter().removeItem("userInfo", null);
        // 发送退出登录消息
        EventBus.getInstance().post("logout", null);
        // 发送广播
        LocalBroadcastManager.getInstance(AppHolder.getApplication()).sendBroadcast(new Intent(WXSDKInstance.ACTION_DEBUG_INSTANCE_REFRESH));
    }

}
