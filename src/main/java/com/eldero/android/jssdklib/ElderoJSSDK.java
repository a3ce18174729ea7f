/*
 * Sets up the JS SDK inside a host app and refreshes the user's login token. initJSSDK stores the
 * request URL and starts the Weex engine with HTTP and image adapters. It registers the SDK's
 * modules and the webView component, and lets manifest meta-data swap in host classes for three of
 * the modules. It then initializes app config, loads Weex plugins and turns on the Cordova
 * validity flag. refreshToken uses Weex storage from the engine that initJSSDK sets up, and
 * reports through MyCallback.
 */
package com.eldero.android.jssdklib;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.extend.DefaultWXHttpAdapter;
import com.eldero.android.extend.GlideImageAdapter;
import com.eldero.android.extend.WXEventModule;
import com.eldero.android.jssdklib.camera.ChooseImageModule;
import com.eldero.android.jssdklib.captcha.CaptchaModule;
import com.eldero.android.jssdklib.certify.SweepFaceModule;
import com.eldero.android.jssdklib.communication.CommunicationModule;
import com.eldero.android.jssdklib.component.LightAppComponent;
import com.eldero.android.jssdklib.crypto.CryptoModule;
import com.eldero.android.jssdklib.device.DeviceModule;
import com.eldero.android.jssdklib.device.GetLocationModule;
import com.eldero.android.jssdklib.jislogin.JisLoginModule;
import com.eldero.android.jssdklib.launcher.LauncherModule;
import com.eldero.android.jssdklib.login.LoginModule;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;
import com.eldero.android.jssdklib.notification.NotificationModule;
import com.eldero.android.jssdklib.pay.PayModule;
import com.eldero.android.jssdklib.qrcode.QRCodeModule;
import com.eldero.android.jssdklib.request.RequestModule;
import com.eldero.android.jssdklib.storage.StorageModule;
import com.eldero.android.jssdklib.upload.UploadModule;
import com.eldero.android.jssdklib.voice.SpeechModule;
import com.eldero.android.jssdklib.voice.VoiceModule;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ConstantNew;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.JSSDKModel;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.cordova.CordovaWebViewImpl;
import org.json.JSONException;
import org.json.JSONObject;

public class ElderoJSSDK {


    /**
     * 初始化JSSDK
     *
     * @param app 主工程application
     */
    public static void initJSSDK(Application app) {
        // Delegates with an empty URL; the two-argument overload then supplies null key and
        // secret.
        initJSSDK(app, "");
    }

    /**
     * 初始化JSSDK
     *
     * @param app 主工程application
     * @param url jssdk请求接口url
     */
    public static void initJSSDK(Application app, String url) {
        // Key and secret are passed as null.
        initJSSDK(app, null, null, url);
    }

    /**
     * 初始化JSSDK
     *
     * @param app    主工程application
     * @param key    jssdk key
     * @param secret jssdk secret
     */
    public static void initJSSDK(Application app, String key, String secret) {
        // An empty string, not null, ends up stored as the request URL.
        initJSSDK(app, key, secret, "");
    }


    /**
     * 初始化JSSDK
     *
     * @param app    主工程application
     * @param key    jssdk key
     * @param secret jssdk secret
     * @param url    jssdk请求接口url
     */
    public static void initJSSDK(Application app, String key, String secret, String url) {
        //初始化请求地址
        Constant.JSSDK_HTTP_URL = url;
        // Called only after JSSDK_HTTP_URL has been assigned from the url argument.
        Constant.initUrl();

        //初始化weex
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");
        // The engine is initialized with the HTTP and Glide image adapters before any module or
        // component registration below.
        WXSDKEngine.initialize(app,
                new InitConfig.Builder()
                        .setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new GlideImageAdapter(app))
                        .build());
        // One try covers every registration, so a WXException from any of them skips the rest,
        // including the three overridable modules. App config, plugin loading and the Cordova flag
        // after the block still run.
        try {
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHUser", LoginModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHQRScan", QRCodeModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            // The same class is exposed under a second name, so scripts calling either name reach
            // one implementation.
            WXSDKEngine.registerModule("DHUpload2", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("captcha",CaptchaModule.class);

            // Page markup using the webView tag is rendered by LightAppComponent.
            WXSDKEngine.registerComponent("webView", LightAppComponent.class);
            //如果模块替换成自己的实现类，请参照如下代码，示例是人脸识别替换为自定义扫脸模块
            //替换前，请在主App的AndroidManifest中以meta-data注册 HANWEBJSSDK_SWEEPFACE 对应的类名
            Class<? extends WXModule> sweepFaceClass = getClassByKey(app, "HANWEBJSSDK_SWEEPFACE");
            // If there is no manifest entry, or its class can't be loaded, the bundled module is
            // used; otherwise the host app's class is registered as auth.
            if (sweepFaceClass == null) {
                WXSDKEngine.registerModule("auth", SweepFaceModule.class);
            } else {
                WXSDKEngine.registerModule("auth", sweepFaceClass);
            }
            //注册兑换登录
            Class<? extends WXModule> jisLoginClass = getClassByKey(app, "HANWEBJSSDK_JISLOGIN");
            // Same fallback rule: the host class from meta-data wins, otherwise the bundled login
            // module.
            if (jisLoginClass == null) {
                WXSDKEngine.registerModule("jislogin", JisLoginModule.class);
            } else {
                WXSDKEngine.registerModule("jislogin", jisLoginClass);
            }
            Class<? extends WXModule> navigator = getClassByKey(app, "HANWEBJSSDK_NAVIGATOR");
            // Same lookup for navigator, falling back to the bundled WXNavigatorModule.
            if (navigator == null) {
                WXSDKEngine.registerModule("navigator", WXNavigatorModule.class);
            } else {
                WXSDKEngine.registerModule("navigator", navigator);
            }

        } catch (WXException e) {
            // The failure is only printed; initialization goes on.
            e.printStackTrace();
        }
        //初始化app信息
        AppConfig.init(app);
        //加载所有的weex插件
        WeexPluginContainer.loadAll(app);
        //调用开启cordova页面的验证开关
        CordovaWebViewImpl.isvalid = true;
    }

    /**
     * 刷新Token的接口
     * @param activity 调用刷新Token的页面
     * @param myCallback 自定义的回调接口，返回是否取到刷新后的Token
     */
    public static void refreshToken(final Activity activity, final MyCallback myCallback){
        // With no connection the method returns without calling myCallback, so the caller gets no
        // answer either way.
        if (!NetworkUtils.isConnected()) {
            return;
        }
        // The same adapter instance is reused in the success path to write the updated userInfo
        // back.
        final IWXStorageAdapter storage = WXSDKEngine.getIWXStorageAdapter();
        // The lookup answers through this callback, so all the refresh work below runs there
        // rather than in this method.
        storage.getItem("userInfo", map -> {
            // There are two copies of the user info: the SPUtils store user_info and the Weex
            // userInfo item. Both must be non-empty to refresh, and both are rewritten on success.
            String userinfos = SPUtils.init("user_info").getString("userinfo", "");
            final JSONObject userInfoObj;
            final JSONObject userInfoObjWeex;
            // If the map has no data entry, requireNonNull throws NullPointerException here,
            // before the try below.
            String userInfoWeex = Objects.requireNonNull(map.get("data")).toString();
            if (StringUtils.isEmpty(userinfos)|| StringUtils.isEmpty(userInfoWeex)) {//用户中心没有登录，不需要刷新Token
                return;
            }
            try {
                // Both copies are parsed before the request, so a malformed copy lands in the
                // outer catch and no request is sent. The SPUtils copy, not the Weex one, becomes
                // the request body.
                userInfoObj = new JSONObject(userinfos);
                userInfoObjWeex = new JSONObject(userInfoWeex);
                //调用接口刷新Token值
                ElderoJSSDKUtil.postJisInterface("getTokenbyRefreshtoken",userinfos,false).execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JLog.i("ElderoJSSDK","refreshToken onSuccess");
                        try {
                            JSONObject obj = new JSONObject(result);
                            // A reply without "data" yields an empty string here, so retcode is
                            // still read and a 100003 reply still reaches the callback.
                            String str = obj.optString("data", "");
                            // A missing retcode defaults to 000000, which takes the success
                            // branch.
                            String retcode = obj.optString("retcode", "000000");
                            obj.optString("msg", "");
                            // This uses contains rather than equals, so any retcode with 100003
                            // inside it counts as a failed refresh.
                            if (retcode.contains("100003")) {//返回100003时无法刷新Token，通知调用方
                                myCallback.canGetFreshToken(false);
                            }else {//刷新成功
                                // str must be a JSON object holding token and refreshtoken;
                                // otherwise the JSONException is caught below and myCallback is
                                // never called.
                                JSONObject jsonObject = new JSONObject(str);
                                // Only token and refreshtoken are replaced; every other field in
                                // each copy is kept.
                                userInfoObj.put("token", jsonObject.getString("token"));
                                userInfoObj.put("refreshtoken",jsonObject.getString("refreshtoken"));
                                userInfoObjWeex.put("token",jsonObject.getString("token"));
                                userInfoObjWeex.put("refreshtoken",jsonObject.getString("refreshtoken"));
                                SPUtils.init("user_info").putString("userinfo",userInfoObj.toString());//保存在本地的Json，需要和weex的统一
                                // A null listener means the result of this write is not reported
                                // back.
                                storage.setItem("userInfo",userInfoObjWeex.toString(),null);
                                myCallback.canGetFreshToken(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed request only logs; myCallback is not called.
                        JLog.i("ElderoJSSDK","refreshToken onFail=="+msg);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Reads a class name from the app's manifest meta-data under key and loads it. It returns null
     * when there is no meta-data, no entry, the class is not found or the package lookup fails,
     * and callers then fall back to the bundled module.
     */
    private static Class<? extends WXModule> getClassByKey(Application app, String key) {
        try {
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(
                    app.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            String className = appInfo.metaData.getString(key);
            if (className != null) {
                try {
                    // The cast is unchecked; the loaded class is not verified here to extend
                    // WXModule.
                    return (Class<? extends WXModule>) Class.forName(className);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Sends key, secret, package name, device UUID and a timestamp to an app-validation interface
     * through JSSDKModel, then sets CordovaWebViewImpl.isvalid from the reply.
     */
    private static void checkAppValidNew(String mKey, String mSecret, String packName) {
        long currentTimeMillis = System.currentTimeMillis();
        // The same millisecond timestamp feeds this MD5 input, uniquecode and createSigh, so all
        // three carry one value.
        String str = currentTimeMillis + "YOUR_SALT" + Constant.UUID;
        String ency_tokenuuid = EncryptUtils.encryptMD5ToString(str);
        Map input = new HashMap();
        input.put("key", mKey);
        input.put("secret", mSecret);
        input.put("apkPageName", packName);
        input.put("type", "3");
        input.put("udid", Constant.UUID);
        input.put("uniquecode", String.valueOf(currentTimeMillis));
        input.put("tokenuuid", ency_tokenuuid);
        String jsonString = new JSONObject(input).toString();
        JSSDKModel jssdkModel = new JSSDKModel();
        jssdkModel.createSigh(ConstantNew.APP_ID, ConstantNew.APP_VALID_ID, jsonString, currentTimeMillis + "", new JSSDKModel.requestCallBackData() {
            @Override
            public void success(String data) {
                Log.d("HC", data);
                String json = data;
                // Starts as false, so any reply other than code 200 with a data object holding
                // isvalid leaves validation off.
                String decryptdata = "false";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "0");
                    if (code.equals("200")) {
                        String data2 = jsonObject.optString("data", "");
                        if (!StringUtils.isSpace(data2)) {
                            // A data string that is not valid JSON throws here and is caught
                            // below, so decryptdata stays false.
                            JSONObject jsonObject1 = new JSONObject(data2);
                            String isvalid = jsonObject1.optString("isvalid", "false");
                            decryptdata = isvalid;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the exact string true turns it on; for example, isvalid True or 1 leaves it
                // false.
                CordovaWebViewImpl.isvalid = "true".equals(decryptdata);
            }

            @Override
            public void fail(String errMsg) {
                // A failed request also turns validation off, the opposite of the true that
                // initJSSDK sets.
                Log.d("HC", errMsg);
                //验证失败
                CordovaWebViewImpl.isvalid = false;

            }
        });
    }


}
