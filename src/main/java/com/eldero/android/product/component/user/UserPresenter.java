/*
 * Drives the user screen's login, registration, verification-code and password flows. Each public
 * method reads input from the view or its arguments, sends one request through UserModel, and
 * handles the reply in a RequestCallBack, passing getLifecycle() and ActivityEvent.DESTROY to
 * execute. Several flows chain requests. Phone login goes token, then requestGetUUIDByToken,
 * decodeSM2UUID, getUserByTokenUUID and deCodeSM2UserInfo; quick and Wechat logins sign a
 * timestamp with MD5 and go through getfindUserByToken. The logins ending in getUserinfoNoDecrypt,
 * getUserInfoDecrypt, getfindUserByToken or deCodeSM2UserInfo finish alike: store a UserInfoBean,
 * pass the token to ElderoJSSDKUtil, set the static doLogin, post "login" on RxBus and call
 * successed() on the view.
 */
package com.eldero.android.product.component.user;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.utils.AESUtil;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for UserContract.View. Every server call goes through the single UserModel field.
 * Results reach the view only through failed, successed, toastMessage, showCode, sendCodeSuccess,
 * showInputError or firstwechat.
 */
public class UserPresenter extends BasePresenter<UserContract.View, ActivityEvent> implements UserContract.Presenter {

    /**
     * Static, so it is shared by all presenter instances and outlives them. The methods here only
     * ever set it to true, each time just before the "login" event is posted.
     */
    public static boolean doLogin = false;
    /**
     * Created once in the constructor and used for every request and for storing the logged-in
     * user's data.
     */
    private UserModel mUserModel ;

    public UserPresenter() {
        mUserModel = new UserModel() ;
    }

    @Override
    public void requestLogin(String loginType) {
        // Account and password are read from the view, so without one there is nothing to send and
        // the call ends quietly.
        if(getView() == null){
            return;
        }

        String name = getView().getAccount() ;
        String pass = getView().getPassword() ;
        if(!StringUtils.isEmpty(name) && !StringUtils.isEmpty(pass)){
            mUserModel.requestSDZWLogin(name, pass, loginType)
                    .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The reply body is encrypted. getUserInfoDecrypt decrypts it and shows both
                    // success and failure, so nothing else is done here.
                    getUserInfoDecrypt(data);
                }

                @Override
                public void onFail(int code, String message) {
                    if(getView() != null){
                        // Any transport failure gets the same network message; code and message
                        // are not shown to the user.
                        getView().failed("网络连接失败");
                    }
                }
            });
        }else{
            // One input error covers either field being empty.
            getView().showInputError();
        }
    }

    //  登录返回的是明文，直接获取其中的参数
    public void getUserinfoNoDecrypt(String data, String loginType) {
        // Handles a plain-text login reply of the same shape as the decrypted one. Unlike
        // getUserInfoDecrypt, it trims realname, stores the loginType argument as type, saves
        // through saveUserInfo instead of insertUserInfo, logs the token receipt and never posts
        // "bindMobile". Only "true" and "fail" are acted on; any other result value, including a
        // missing one, does nothing. A JSONException is only printed.
        UserInfoBean entity = new UserInfoBean() ;
        try {
            JSONObject obj = new JSONObject(data);
            // optString returns "" for a missing key, so a reply without "result" falls past both
            // branches with no view callback.
            String result = obj.optString("result");
            if("true".equals(result)){
                JSONObject member = obj.optJSONObject("member");
                String token = member.optString("token");
                entity.setCardid(member.optString("cardid"));
                entity.setIsauth(member.optString("isauth"));
                entity.setAuthlevel(member.optString("authlevel"));
                entity.setLoginname(member.optString("loginname"));
                // LoginType is fixed to "1" while Type, set below, follows the caller's loginType.
                entity.setLoginType("1");
                entity.setNewname(member.optString("newname"));
                entity.setPhone(member.optString("phone"));
                entity.setMobile(member.optString("mobile"));
                entity.setAddress(member.optString("address"));
                // Only this path trims the real name; the other login paths store it as received.
                entity.setRealname(member.optString("realname").trim());
                entity.setResult(member.optString("result"));
                entity.setSessionid(member.optString("sessionid"));
                entity.setSundata(member.optString("sundata"));
                entity.setTicket(member.optString("ticket"));
                entity.setToken(member.optString("token"));
                entity.setType(loginType);
                entity.setUuid(member.optString("uuid"));
                entity.setEmail(member.optString("email"));
                entity.setUserid(member.optString("userid"));
                mUserModel.saveUserInfo(entity) ;

                // Built by string concatenation, so token "abc" gives {"token":"abc"}. A token
                // containing a quote would appear unescaped in the output.
                String user = "{\"token\":\"" + token + "\"}";
                JLog.i("UserLogin", "common token received");
                ElderoJSSDKUtil.TransmittingUserInfo(user, 1);

                // doLogin is set before the "login" event is posted, so it already reads true when
                // the post is made, and before the view hears of success.
                doLogin = true;
                RxBus.getInstace().post("login", null);
                if(getView() != null){
                    getView().successed();
                }
            }else if("fail".equals(result)){
                getView().failed("用户名或密码不正确");
            }
        }catch(JSONException e){
            e.printStackTrace() ;
        }
    }

    //  登录返回的是加密内容，需要解密，数据结构与明文数据结构一致
    public void getUserInfoDecrypt(String data) {
        UserInfoBean entity = new UserInfoBean() ;
        try {
            // getfindUserByToken uses the same literal for the same decryption, so a change here
            // must be made there too.
            String key = "YOUR_16B_AES_KEY" ;
            String decryptData = AESUtil.Decrypt(data, key) ;
            JSONObject obj = new JSONObject(decryptData);
            String result = obj.optString("result");
            if("true".equals(result)){
                JSONObject member = obj.optJSONObject("member");

                String token = member.optString("token");
                entity.setCardid(member.optString("cardid"));
                entity.setIsauth(member.optString("isauth"));
                entity.setAuthlevel(member.optString("authlevel"));
                entity.setLoginname(member.optString("loginname"));
                entity.setLoginType("1");
                entity.setNewname(member.optString("newname"));
                entity.setPhone(member.optString("phone"));
                entity.setMobile(member.optString("mobile"));
                entity.setAddress(member.optString("address"));
                entity.setRealname(member.optString("realname"));
                entity.setResult(member.optString("result"));
                entity.setSessionid(member.optString("sessionid"));
                entity.setSundata(member.optString("sundata"));
                entity.setTicket(member.optString("ticket"));
                entity.setToken(member.optString("token"));
                entity.setType("1");
                entity.setUuid(member.optString("uuid"));
                entity.setEmail(member.optString("email"));
                entity.setUserid(member.optString("userid"));

                mUserModel.insertUserInfo(entity) ;

                String user = "{\"token\":\"" + token + "\"}";
                ElderoJSSDKUtil.TransmittingUserInfo(user, 1);

                doLogin = true;
                RxBus.getInstace().post("login", null);
                // mobile comes from optString, which yields "" when the field is absent, so a
                // missing or empty mobile both post "bindMobile" with the stored token.
                if(entity.getMobile().isEmpty()){
                    RxBus.getInstace().post("bindMobile", entity.getToken());
                }
                if(getView() != null){
                    getView().successed();
                }
            }else if("fail".equals(result) || "false".equals(result)){
                obj.optString("message") ;
                getView().failed("用户名或密码不正确");
            }
        }catch(Exception e){
            e.printStackTrace() ;
            if(getView() != null){
                getView().failed("认证失败");
            }
        }
    }

    @Override
    public void requestPhoneLogin(final String phone) {
        if(getView() == null){
            return;
        }
        if(StringUtils.isEmpty(phone)){
            getView().toastMessage("手机号输入不能为空");
            return;
        }
        mUserModel.requestPhoneLogin(phone,"2")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String retcode = object.optString("retcode");
                            // Exact match here, while the later steps of this chain accept any
                            // retcode that contains "000000".
                            if ("000000".equals(retcode)){
                                String token = object.optString("data");
                                JLog.i("UserLogin", "phone token received");

                                //获取uuid
                                requestGetUUIDByToken(token);

                            } else {
                                getView().failed("手机号与验证码不匹配");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().failed("手机号与验证码不匹配");
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(getView() != null){
                            getView().failed("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void requestRegister(final String account, final boolean isRegister) {
        if(getView() == null){
            return;
        }

        // account ：手机号
        if(StringUtils.isEmpty(account)){
            getView().toastMessage("手机号输入不能为空");
            return;
        }
        mUserModel.requestPhoneLogin(account,"1")
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String retcode = object.optString("retcode");
                            if ("000000".equals(retcode)){
                                String token = object.optString("data");

                                // sign is the MD5 of appid, appkey and time concatenated in that
                                // order. With appid "A", appkey "K" and time 123 it hashes
                                // "AK123". The same millisecond value is passed as the timestamp,
                                // so sign and timestamp stay paired.
                                long time = System.currentTimeMillis() ;
                                String appid = "YOUR_APP_ID" ;
                                String appkey = "YOUR_APP_KEY";
                                String str = appid + appkey + time ;
                                String sign = EncryptUtils.encryptMD5ToString(str);

                                getfindUserByToken(appid, token, String.valueOf(time), sign);

                            } else {
                                String msg = object.optString("msg");
                                getView().failed(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(getView() != null){
                                getView().failed("认证失败");
                            }
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(getView() != null){
                            getView().failed("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void requestRegister(final UserInfoBean entity, final String type, final boolean isRegister, final boolean isSocial) {
        mUserModel.requestRegister(entity, isRegister)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String result = object.optString("result", "") ;
                            String message = object.optString("message", "") ;
                            if(result != null && "true".equals(result)){
                                // 授权登录保存用户数据
                                if(isSocial){
                                    mUserModel.requestActivate(entity.getName(), "0") ;
                                    mUserModel.saveUserInfo(entity) ;
                                    RxBus.getInstace().post("login", null);
                                    if(getView() != null){
                                        getView().successed();
                                    }
                                }else{
                                    if(isRegister){
                                        ToastUtils.showShort(R.string.user_register_success);
                                    }else{
                                        ToastUtils.showShort(R.string.user_updatepass_success);
                                    }
                                    // requestLogin reads account and password from the view again,
                                    // so those fields must still hold the new credentials when
                                    // this reply arrives.
                                    requestLogin(type);
                                }
                            }else{
                                if(getView() != null){
                                    getView().failed(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(getView() != null){
                            getView().failed("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void requestEmailCode() {
        if(getView() == null){
            return;
        }
        final String email = getView().getAccount() ;
        mUserModel.requestMailCode(email)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String result = object.optString("result", "") ;
                            if(result != null && "true".equals(result)){
                                if(getView() != null){
                                    getView().showCode("");
                                }
                            }else{
                                if(getView() != null){
                                    // Read through UtilsInit.getApp() rather than the view, so the
                                    // failure text resolves from application resources.
                                    getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(getView() != null){
                            getView().showCode("网络连接失败");
                        }
                    }
                });
    }

    @Override
    public void requestPhoneCode() {
        if(getView() == null){
            return;
        }
        final String phone = getView().getAccount() ;
        if(!StringUtils.isMobileExact(phone)){
            getView().showInputError();
        }else{
            mUserModel.requestPhoneCode(phone)
                    .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                String result = object.optString("result", "") ;
                                if(result != null && "true".equals(result)){
                                    if(getView() != null){
                                        getView().showCode("");
                                    }
                                }else{
                                    if(getView() != null){
                                        getView().showCode(UtilsInit.getApp().getResources().getString(R.string.user_gain_code_fail));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFail(int code, String message) {
                            if(getView() != null){
                                getView().showCode("网络连接失败");
                            }
                        }
                    });
        }
    }

    @Override
    public void authorPlatform(String name, final String type) {
        Platform plat = ShareSDK.getPlatform(name) ;

        // When a previous authorization is still valid, cookie removal on authorize is turned on
        // before authorizing again.
        if(plat.isAuthValid()){
            ShareSDK.removeCookieOnAuthorize(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if(getView() != null){
                    getView().failed("授权失败");
                }
            }

            @Override
            public void onComplete(Platform plat, int i, final HashMap<String, Object> hashMap) {
                UserInfoBean entity = new UserInfoBean() ;
                entity.setLoginid(plat.getDb().getUserId());
                entity.setName(plat.getDb().get("nickname"));
                entity.setType(type);
                // isRegister and isSocial are both true, so success takes the activate-and-save
                // branch instead of a password re-login.
                requestRegister(entity, type,true, true);

            }
            @Override
            public void onCancel(Platform platform, int i) {
                if(getView() != null){
                    getView().failed("取消授权");
                }
            }
        });
        plat.authorize();
    }

    @Override
    public void requestLoginquick(String openid, String uuid) {
        mUserModel.requestLoginquick(openid, uuid)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The "errorCode" test runs on the raw text before parsing, so any body
                        // containing that substring anywhere counts as a failure.
                        if(data != null && !"".equals(data) && !data.contains("errorCode")){
                            try {
                                JSONObject object = new JSONObject(data) ;
                                // isNull is true for a missing key and for JSON null, so only a
                                // present, non-null "errormsg" takes this branch. An empty one
                                // gets the generic quick-login message.
                                if(!object.isNull("errormsg")){
                                    String errormsg = object.optString("errormsg") ;
                                    if(!TextUtils.isEmpty(errormsg)){
                                        getView().failed(errormsg);
                                    }else{
                                        getView().failed("快登失败");
                                    }
                                }else{
                                    String type = object.optString("type");
                                    // A missing "type" becomes "" through optString and falls to
                                    // the default case.
                                    switch(type){
                                        // 登录成功
                                        case "0" :
                                            String token = object.optString("token") ;
                                            long time = System.currentTimeMillis() ;
                                            String appid = "YOUR_APP_ID";
                                            String key = "YOUR_APP_KEY";
                                            String str = appid + key + time;
                                            String sign = EncryptUtils.encryptMD5ToString(str);
                                            getfindUserByToken(appid, token, String.valueOf(time), sign);
                                            break ;

                                        // 需要绑定手机号
                                        case "1" :
                                            token = object.optString("token") ;
                                            time = System.currentTimeMillis() ;
                                            appid = "YOUR_APP_ID";
                                            key = "YOUR_APP_KEY";
                                            str = appid + key + time;
                                            sign = EncryptUtils.encryptMD5ToString(str);
                                            getfindUserByToken(appid, token, String.valueOf(time), sign);
                                            // Posted right after getfindUserByToken returns,
                                            // without waiting for its callback, so "findMobile"
                                            // listeners run while the lookup is still in flight.
                                            RxBus.getInstace().post("findMobile", token);
                                            break ;

                                        default:
                                            token = object.optString("token") ;
                                            time = System.currentTimeMillis() ;
                                            appid = "YOUR_APP_ID";
                                            key = "YOUR_APP_KEY";
                                            str = appid + key + time;
                                            sign = EncryptUtils.encryptMD5ToString(str);
                                            getfindUserByToken(appid, token, String.valueOf(time), sign);
                                            break ;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // uuid "" gives the quick-login failure message, any other uuid the
                            // authentication-failure message.
                            if("".equals(uuid)){
                                getView().failed("快登失败");
                            }else{
                                getView().failed("认证失败");
                            }
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("网络连接失败");
                    }
                });
    }

    @Override
    public void authPlatform() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME) ;
        plat.removeAccount(true) ;

        if(plat.isAuthValid()){
            ShareSDK.removeCookieOnAuthorize(true);
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                // The toast appears once authorization completes, before the server has accepted
                // the Wechat identity.
                ToastUtils.showShort("授权成功");
                String weChatId = plat.getDb().get("openid");
                mUserModel.requestWechatInfo(weChatId, plat.getDb().getToken())
                        .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (data != null && !"".equals(data) && !data.contains("errorCode")){
                                    startWechatLoginquick(data);
                                }
                            }
                            @Override
                            public void onFail(int code, String message) {
                                getView().failed("快登失败");
                            }
                        });
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
                getView().failed("快登失败");
            }
        });
        // showUser(null) asks for the authorized user's own profile; its completion drives the
        // listener set above.
        plat.showUser(null);
    }

    /**
     * Sends the Wechat info reply as params and reads the result. Type "2" and unknown types
     * exchange the token through getfindUserByToken. Type "1" hands the "weChatId" to the view's
     * firstwechat instead of logging in. These codes differ from requestLoginquick, where "0" is
     * success and "1" still logs in.
     */
    public void startWechatLoginquick(String params) {
        mUserModel.requestWechatLoginquick(params)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if(data != null && !"".equals(data) && !data.contains("errorCode")){
                            try {
                                JSONObject object = new JSONObject(data);
                                if(!object.isNull("errormsg")){
                                    String errormsg = object.optString("errormsg") ;
                                    if(!TextUtils.isEmpty(errormsg)){
                                        getView().failed(errormsg);
                                    }else{
                                        getView().failed("快登失败");
                                    }
                                }else{
                                    String type = object.optString("type");
                                    switch(type){
                                        // 登录成功
                                        case "2" :
                                            String token = object.optString("token") ;
                                            long time = System.currentTimeMillis() ;
                                            String appid = "YOUR_APP_ID";
                                            String key = "YOUR_APP_KEY";
                                            String str = appid + key + time;
                                            String sign = EncryptUtils.encryptMD5ToString(str);
                                            getfindUserByToken(appid, token, String.valueOf(time), sign);
                                            break ;

                                        // 需要绑定手机号
                                        case "1" :
                                            // No token exchange happens on this branch; the view
                                            // gets the id and drives the rest of the flow.
                                            String openid = object.optString("weChatId") ;
                                            getView().firstwechat(openid);
                                            break ;

                                        default:
                                            token = object.optString("token") ;
                                            time = System.currentTimeMillis() ;
                                            appid = "YOUR_APP_ID";
                                            key = "YOUR_APP_KEY";
                                            str = appid + key + time;
                                            sign = EncryptUtils.encryptMD5ToString(str);
                                            getfindUserByToken(appid, token, String.valueOf(time), sign);
                                            break ;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("快登失败");
                    }
                });
    }

    @Override
    public void getfindUserByToken(String appid, String token, String timstamp , String sign) {
        mUserModel.getfindUserByToken(appid, token, timstamp , sign)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        UserInfoBean entity = new UserInfoBean() ;
                        try {
                            String key = "YOUR_16B_AES_KEY" ;
                            String decryptData = AESUtil.Decrypt(data, key) ;
                            JSONObject obj = new JSONObject(decryptData);
                            String result = obj.optString("result");
                            if("true".equals(result)){
                                JSONObject member = obj.optJSONObject("member");
                                // The JSSDK hand-off below uses this token from the reply, while
                                // the "bindMobile" event posts the token argument the caller sent.
                                String memberToken = member.optString("token");
                                entity.setCardid(member.optString("cardid"));
                                entity.setIsauth(member.optString("isauth"));
                                entity.setAuthlevel(member.optString("authlevel"));
                                entity.setLoginname(member.optString("loginname"));
                                entity.setLoginType("1");
                                entity.setNewname(member.optString("newname"));
                                entity.setPhone(member.optString("phone"));
                                entity.setMobile(member.optString("mobile"));
                                entity.setAddress(member.optString("address"));
                                entity.setRealname(member.optString("realname"));
                                entity.setResult(member.optString("result"));
                                entity.setSessionid(member.optString("sessionid"));
                                entity.setSundata(member.optString("sundata"));
                                entity.setTicket(member.optString("ticket"));
                                entity.setToken(member.optString("token"));
                                entity.setType("1");
                                entity.setUuid(member.optString("uuid"));
                                entity.setEmail(member.optString("email"));
                                entity.setUserid(member.optString("userid"));

                                mUserModel.insertUserInfo(entity) ;

                                String user = "{\"token\":\"" + memberToken + "\"}";
                                ElderoJSSDKUtil.TransmittingUserInfo(user, 1);

                                doLogin = true;
                                RxBus.getInstace().post("login", null);
                                if(entity.getMobile().isEmpty()){
                                    // Unlike getUserInfoDecrypt, which posts the stored entity
                                    // token, this posts the token passed into the method.
                                    RxBus.getInstace().post("bindMobile", token);
                                }
                                if(getView() != null){
                                    getView().successed();
                                }
                            }else if("false".equals(result)){
                                obj.optString("message") ;
                                getView().failed("认证失败");
                            }
                        }catch(Exception e){
                            e.printStackTrace() ;
                            if(getView() != null){
                                getView().failed("认证失败");
                            }
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("认证失败");
                    }
                });
    }

    @Override
    public void sendCodeSuccess(String Phone, final String type) {
        mUserModel.requestSendCode(Phone, type)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;
                            String retcode = object.optString("retcode","") ;
                            String dataCode = object.optString("data","") ;
                            if(retcode != null && "000000".equals(retcode)){
                                if(getView() != null){
                                    getView().sendCodeSuccess(dataCode);
                                }
                            }else{
                                if(getView() != null){
                                    getView().toastMessage(object.optString("msg","获取验证码失败"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if(getView() != null){
                            getView().toastMessage("网络连接失败");
                        }
                    }
                });
    }

    /** 忘记密码：验证码核对后，为该手机号的账号设置新密码 */
    public void requestForgotPwd(String mobile, String password) {
        // Sends the new password. A reply that fails to parse becomes an empty JSONObject, so its
        // retcode reads "" and the server's absent "msg" gives the fallback failure text instead
        // of an exception.
        mUserModel.requestForgotPwd(mobile, password)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject object;
                        try {
                            object = new JSONObject(data);
                        } catch (JSONException e) {
                            object = new JSONObject();
                        }
                        // Checked after parsing but before any view call, so a detached view drops
                        // the result entirely, including the success toast.
                        if (getView() == null) {
                            return;
                        }
                        // Only an exact "000000" counts as success, unlike the chained calls
                        // below, which use contains.
                        if ("000000".equals(object.optString("retcode"))) {
                            ToastUtils.showShort(R.string.user_updatepass_success);
                            getView().successed();
                        } else {
                            getView().failed(object.optString("msg", "修改失败"));
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        if (getView() != null) {
                            getView().failed("网络连接失败");
                        }
                    }
                });
    }

    public void requestFindMobile(String mobile,String nickname){
        // Account recovery by mobile and nickname. retcode defaults to "600011", so a missing one
        // fails. Success needs a retcode containing "000000" and a "msg" containing the server's
        // success text. Any other msg is shown as given, defaulting to the invalid-token text. A
        // parse error or a transport failure shows the modification-failure message.
        mUserModel.requestFindMobile(mobile,nickname)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;

                            if(object.optString("retcode","600011").contains("000000")){
                                if(object.optString("msg","").contains("找回成功")){
                                    getView().successed();
                                }else{
                                    getView().failed(object.optString("msg","令牌失效"));
                                }
                            }else{
                                getView().failed("修改失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getView().failed("修改失败");
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("修改失败");
                    }
                });
    }

    public void requestGetUUIDByToken(final String token){
        // First step after phone login: gets the content for the token. retcode defaults to
        // "000001", so a missing one fails. Because of contains, "1000000" passes as well as
        // "000000". Non-empty "data" goes to decodeSM2UUID. A JSONException is only printed, with
        // no view callback.
        mUserModel.getUUIDByToken(token)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;

                            if(object.optString("retcode","000001").contains("000000")){
                                if(!object.optString("data","").isEmpty()){
                                    decodeSM2UUID(token, object.optString("data",""));
                                }else{
                                    getView().failed("用户名或密码错误");
                                }
                            }else{
                                getView().failed("用户名或密码错误");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("网络连接失败");
                    }
                });
    }

    public void decodeSM2UUID(final String token, String content){
        // Sends content through enCodeSM2UUID. The reply's "data" is itself a JSON string whose
        // "uuid" is forwarded with the token to getUserByTokenUUID. A missing uuid is forwarded as
        // "". An inner parse failure lands in the catch and is only printed.
        mUserModel.enCodeSM2UUID(content)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;

                            if(object.optString("retcode","000001").contains("000000")){
                                if(!object.optString("data","").isEmpty()){
                                    JSONObject dataJson = new JSONObject(object.optString("data",""));
                                    getUserByTokenUUID(token,dataJson.optString("uuid",""));
                                }else{
                                    getView().failed("用户名或密码错误");
                                }
                            }else{
                                getView().failed("用户名或密码错误");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("网络连接失败");
                    }
                });
    }

    public void getUserByTokenUUID(final String token, String uuid){
        // Asks for the user by token and uuid. A reply whose retcode contains "000000" and whose
        // "data" is non-empty passes data, token and uuid on to deCodeSM2UserInfo. Other replies
        // show the wrong-credentials message, and a parse error is only printed.
        mUserModel.getUserByTokenUUID(token, uuid)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;

                            if(object.optString("retcode","000001").contains("000000")){
                                if(!object.optString("data","").isEmpty()){
                                    deCodeSM2UserInfo(token,uuid, object.optString("data",""));

                                }else{
                                    getView().failed("用户名或密码错误");
                                }
                            }else{
                                getView().failed("用户名或密码错误");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("网络连接失败");
                    }
                });
    }

    public void deCodeSM2UserInfo(final String token, final String uuid, String content){
        // Last step of the phone-login chain. It uses the same enCodeSM2UUID call as
        // decodeSM2UUID, then maps the inner "data" JSON into a UserInfoBean under different keys
        // than the member replies: "name" becomes realname, "isauthuser" isauth, "areacode"
        // address and "iid" userid. type and loginType are not set. Afterwards it runs the shared
        // finish.
        mUserModel.enCodeSM2UUID(content)
                .execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data) ;

                            if(object.optString("retcode","000001").contains("000000")){
                                if(!object.optString("data","").isEmpty()){
                                    UserInfoBean entity = new UserInfoBean() ;

                                    JSONObject dataJson = new JSONObject(object.optString("data",""));

                                    entity.setUuid(dataJson.optString("uuid",""));
                                    entity.setLoginname(dataJson.optString("loginname",""));
                                    entity.setRealname(dataJson.optString("name",""));
                                    entity.setCardid(dataJson.optString("cardid",""));
                                    entity.setMobile(dataJson.optString("mobile",""));
                                    entity.setEmail(dataJson.optString("email",""));
                                    entity.setIsauth(dataJson.optString("isauthuser",""));
                                    entity.setAuthlevel(dataJson.optString("authlevel",""));
                                    entity.setPhone(dataJson.optString("phone",""));
                                    entity.setAddress(dataJson.optString("areacode",""));
                                    // Overrides the uuid read from data two lines up, so the uuid
                                    // carried through the chain is the one stored.
                                    entity.setUuid(uuid);
                                    entity.setToken(token);
                                    entity.setUserid(dataJson.optString("iid",""));

                                    mUserModel.insertUserInfo(entity) ;

                                    String user = "{\"token\":\"" + token + "\"}";
                                    ElderoJSSDKUtil.TransmittingUserInfo(user, 1);

                                    doLogin = true;
                                    RxBus.getInstace().post("login", null);
                                    // mobile was read with a "" default, so an absent mobile also
                                    // posts "bindMobile" with the chain's token.
                                    if(entity.getMobile().isEmpty()){
                                        RxBus.getInstace().post("bindMobile", token);
                                    }
                                    if(getView() != null){
                                        getView().successed();
                                    }

                                }else{
                                    getView().failed("用户名或密码错误");
                                }
                            }else{
                                getView().failed("用户名或密码错误");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int code, String message) {
                        getView().failed("网络连接失败");
                    }
                });
    }
}
