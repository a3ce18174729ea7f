/*
 * Prepares the Weex runtime for the host app. It stores the given settings in AppConfig, starts
 * the engine with HTTP and Glide image adapters, registers the native modules and the video
 * component under their JS names, and lets manifest meta-data replace three defaults. It then
 * finishes AppConfig setup and preloads plugins. refreshToken keeps two copies of the user record
 * in step: plain JSON in shared preferences and an encrypted copy in Weex storage. It sends the
 * plain copy to get a new token and writes the new token and refreshtoken into both.
 */
package com.eldero.android.weexlib;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.weex.plugin.loader.WeexPluginContainer;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.util.RefreshCallback;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.extend.WXEventModule;
import com.eldero.android.extend.DefaultWXHttpAdapter;
import com.eldero.android.extend.GlideImageAdapter;
import com.eldero.android.weexlib.biometrics.BiometricsModule;
import com.eldero.android.jssdklib.camera.ChooseImageModule;
import com.eldero.android.weexlib.captcha.CaptchaModule;
import com.eldero.android.weexlib.certify.SweepFaceModule;
import com.eldero.android.weexlib.communication.CommunicationModule;
import com.eldero.android.weexlib.component.WXJZVideo;
import com.eldero.android.weexlib.crypto.CryptoModule;
import com.eldero.android.weexlib.device.DeviceModule;
import com.eldero.android.weexlib.device.GetLocationModule;
import com.eldero.android.jssdklib.jislogin.JisLoginModule;
import com.eldero.android.jssdklib.launcher.LauncherModule;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;
import com.eldero.android.jssdklib.notification.NotificationModule;
import com.eldero.android.jssdklib.pay.PayModule;
import com.eldero.android.weexlib.request.RequestModule;
import com.eldero.android.weexlib.share.ShareModule;
import com.eldero.android.weexlib.storage.MyStorageModule;
import com.eldero.android.jssdklib.storage.StorageModule;
import com.eldero.android.jssdklib.upload.UploadModule;
import com.eldero.android.jssdklib.voice.SpeechModule;
import com.eldero.android.weexlib.voice.TtsModule;
import com.eldero.android.jssdklib.voice.VoiceModule;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


public class WeexInitializer {

    /**
     * Defaults the resource, jssdk, JS URL, SDK-source, secret and client-token settings to null
     * and turns initWeex2 on.
     */
    public static void init(Application application, String auth_ip, String appid, String applicationtype, String bundId) {
        initWithConfig(application, auth_ip, null, null, null, true, null, appid, applicationtype, bundId, null, null);
    }

    public static void initWithConfig(Application application, String auth_ip, String resource_ip, String ah_jssdk_ip, String jsUrl, boolean initWeex2, String wxSDKSources, String appid, String applicationtype, String bundId, String client_JH_secert, String client_token) {
        // Stores every argument before the engine starts.
        AppConfig.init(auth_ip, resource_ip, ah_jssdk_ip, jsUrl, initWeex2, wxSDKSources, appid, applicationtype, bundId, client_JH_secert, client_token);
        // You also can use the following line to submit configuration in java code.
        WXSDKEngine.addCustomOptions("appName", "WXSample");
        WXSDKEngine.addCustomOptions("appGroup", "WXApp");

        // The engine must be initialized before registering, which follows.
        WXSDKEngine.initialize(application,
                new InitConfig.Builder()
                        .setHttpAdapter(new DefaultWXHttpAdapter())
                        .setImgAdapter(new GlideImageAdapter(application))
                        .build()
        );
        // Register module

        try {
            // All registrations share one try: if one throws, those after it, including the
            // meta-data overrides and BindingX, are skipped, but AppConfig.init(application) and
            // plugin loading below still run.
            WXSDKEngine.registerModule("event", WXEventModule.class);
            WXSDKEngine.registerModule("DHPhotos", ChooseImageModule.class);
            WXSDKEngine.registerModule("DHCommunication", CommunicationModule.class);
            WXSDKEngine.registerModule("DHDevice", DeviceModule.class);
            WXSDKEngine.registerModule("DHLocation", GetLocationModule.class);
            WXSDKEngine.registerModule("DHLauncher", LauncherModule.class);
            WXSDKEngine.registerModule("DHNotification", NotificationModule.class);
            WXSDKEngine.registerModule("DHPay", PayModule.class);
            WXSDKEngine.registerModule("DHRequest", RequestModule.class);
            WXSDKEngine.registerModule("DHShare", ShareModule.class);
            WXSDKEngine.registerModule("DHStorage", StorageModule.class);
            WXSDKEngine.registerModule("DHUpload", UploadModule.class);
            WXSDKEngine.registerModule("DHVoice", VoiceModule.class);
            WXSDKEngine.registerModule("DHSpeech", SpeechModule.class);
            WXSDKEngine.registerModule("DHAccessibility", TtsModule.class);
            WXSDKEngine.registerModule("crypto", CryptoModule.class);
            WXSDKEngine.registerModule("captcha", CaptchaModule.class);
            WXSDKEngine.registerModule("storage", MyStorageModule.class);
            WXSDKEngine.registerModule("biometrics", BiometricsModule.class);
            WXSDKEngine.registerComponent("video", WXJZVideo.class,false);

            // A null result, meaning no meta-data entry, falls back to the default class. A named
            // class that cannot be found throws and ends the registration block.
            Class<? extends WXModule> ahModuleClass = readMetaDataClass(application, "");
            WXSDKEngine.registerModule("auth", ahModuleClass == null ? SweepFaceModule.class : ahModuleClass);

            Class<? extends WXModule> jisLoginClass = readMetaDataClass(application, "");
            WXSDKEngine.registerModule("jislogin", jisLoginClass == null ? JisLoginModule.class : jisLoginClass);

            Class<? extends WXModule> navigatorClass = readMetaDataClass(application, "");
            WXSDKEngine.registerModule("navigator", navigatorClass == null ? WXNavigatorModule.class : navigatorClass);
            // BindingX 的 Weex 插件初始化
            com.alibaba.android.bindingx.plugin.weex.BindingX.register();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second AppConfig setup step, run after the modules are registered, whether or not
        // registration succeeded.
        AppConfig.init(application);
        // 预加载插件
        WeexPluginContainer.loadAll(application);
    }

    /**
     * Registers one extra module after init, logging a WXException instead of throwing it.
     */
    public static void registerModule(String s, Class<? extends WXModule> cls) {
        try {
            WXSDKEngine.registerModule(s, cls);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline it returns without calling the callback. Otherwise it reads "userInfo" from Weex
     * storage asynchronously, and all further work happens in that callback.
     */
    public static void refreshToken(RefreshCallback callback) {
        if (!NetworkUtils.isConnected()) {

            return;
        }
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();

        adapter.getItem("userInfo", map -> {
            String orginialStr = SPUtils.getInstance("user_info").getString("userinfo", "");
            // requireNonNull throws if the stored result has no "data" entry, and this line lies
            // outside the try below.
            String getStr = Objects.requireNonNull(map.get("data")).toString();

            try {
                // Both copies are needed; if either is empty the method stops and the callback is
                // never called.
                if (StringUtils.isEmpty(orginialStr) || StringUtils.isEmpty(getStr)) {
                    return;
                }
                // The storage copy is encrypted with AppConfig.cryptoKey, while the preferences
                // copy is plain JSON and is the body sent to the server.
                String decodeStr = CryptoUtil.decrypt(getStr, AppConfig.cryptoKey, "");
                JSONObject jsonObject = new JSONObject(orginialStr);
                JSONObject mJSONObject = new JSONObject(decodeStr);

                DeviceUtils.request("getTokenbyRefreshtoken", orginialStr, false).execute(new Callback2<String>() {
                    @Override
                    public void onSuccess(String resultJson) {

                        LogUtils.log("", "refreshToken onSuccess");

                        try {
                            JSONObject jsonObj = new JSONObject(resultJson);
                            String value = jsonObj.optString("data", "");
                            String code = jsonObj.optString("retcode", "000000");
                            String msg = jsonObj.optString("msg", "");
                            if (code.contains("")) {
                                callback.onRefresh(false);
                            } else {
                                // 刷新成功，保存新的 token 与 refreshtoken
                                JSONObject data = new JSONObject(value);
                                // Both records get the same new token and refreshtoken. The
                                // storage copy is encrypted again before it is saved, and the
                                // callback reports success only after both writes.
                                jsonObject.put("token", data.getString("token"));
                                jsonObject.put("refreshtoken", data.getString("refreshtoken"));
                                mJSONObject.put("token", data.getString("token"));
                                mJSONObject.put("refreshtoken", data.getString("refreshtoken"));
                                String resultstr = CryptoUtil.encrypt(mJSONObject.toString(), AppConfig.cryptoKey, "");
                                SPUtils.getInstance("user_info").put("userinfo", jsonObject.toString());
                                adapter.setItem("userInfo", resultstr, null);
                                callback.onRefresh(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int i, String errMsg) {
                        LogUtils.log("", "refreshToken onFail==" + errMsg);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Reads the application's meta-data bundle. A missing bundle or key gives null. The cast is
     * unchecked, so a named class that is not a WXModule is not caught here. A missing package or
     * class throws to the caller.
     */
    private static Class<? extends WXModule> readMetaDataClass(Application application, String name) throws Exception {
        Bundle metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String className = metaData == null ? null : metaData.getString(name);
        if (className != null) {
            return (Class<? extends WXModule>) Class.forName(className);
        }
        return null;
    }
}
