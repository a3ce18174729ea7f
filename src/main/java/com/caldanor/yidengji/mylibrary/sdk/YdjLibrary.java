/*
 * Holds process-wide library state. nitOpinion stores the Application, configures OkGo and ZXing,
 * opens the "userInfo" preferences, requests the upload interval from the server and initialises
 * the city database on a background thread. Every getter and setter reads or writes those
 * preferences through the static field, so nitOpinion must run first or the calls throw
 * NullPointerException. Setters use apply, so writes are persisted asynchronously.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.caldanor.yidengji.mylibrary.sdk.db.ICityDbOperate;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class YdjLibrary {
    /**
     * An eagerly created singleton; the state it serves lives in static fields shared by all
     * callers.
     */
    private static final YdjLibrary instance = new YdjLibrary();
    public static Application application;
    public static SharedPreferences preferences;

    public static YdjLibrary getInstance() {
        return instance;
    }

    public void nitOpinion(Application cxt) {
        application = cxt;
        initOkGo(application);
        ZXingLibrary.initDisplayOpinion(application);
        // This assignment comes before fetchIntervalTime, whose callback writes through it.
        preferences = cxt.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        fetchIntervalTime();
        // Nothing here waits for the database setup, so callers can reach ICityDbOperate before it
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ICityDbOperate.getInstance().initDb(application);
            }
        }).start();
    }

    private void initOkGo(Application cxt) {
        HttpHeaders headers = new HttpHeaders();
        OkGo.init(cxt);
        try {
            // All three timeouts are 5000 ms; fetchIntervalTime uses 10000 ms for its own request.
            // The headers object is empty, so it adds no common headers.
            OkGo.getInstance()
                    .debug("OkGo")
                    .setConnectTimeout(5000)               //全局的连接超时时间
                    .setReadTimeOut(5000)                    //全局的读取超时时间
                    .setWriteTimeOut(5000)                  //全局的写入超时时间
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1)     //设置缓存时间，默认永不过期
                    .addCommonHeaders(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getIntervalTime() {
        // Returns 300000 until a server value has been stored.
        return preferences.getInt("IntervalTime", 300000);
    }

    public static void setIntervalTime(int time) {
        preferences.edit().putInt("IntervalTime", time).apply();
    }

    public String getUploadUrl() {
        return preferences.getString("UploadUrl", "http://203.0.113.10:8081/prodapi/");
    }

    public void setUploadUrl(String url) {
        preferences.edit().putString("UploadUrl", url).apply();
    }

    public int getServerVersion() {
        // Falls back to the installed versionCode, so the two are equal until a server value is
        // saved.
        return preferences.getInt("serverVersion", this.getVersionBuild());
    }

    public void setServerVersion(int time) {
        preferences.edit().putInt("serverVersion", time).apply();
    }



    public boolean getIsCancelUpdate(){
        return preferences.getBoolean("isCancelUpdate", false);
    }

    public void setIsCancelUpdate(boolean isCancelUpdate){
         preferences.edit().putBoolean("isCancelUpdate", isCancelUpdate).apply();
    }

    public String getDownloadApkURL(){
        return preferences.getString("downloadApkUrl", "");
    }

    public void setDownloadApkURL(String downloadApkURL){
        preferences.edit().putString("downloadApkUrl", downloadApkURL).apply();
    }

    public int getVersionBuild() {
        try{
            // Returns 100 if the lookup throws, for example when application is still null.
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
        }catch (Exception e){
            e.printStackTrace();
            return 100;
        }
    }

    /**
     * 获取时间间隔
     */
    private void fetchIntervalTime() {
        // Only a response whose code is 10000 updates the interval. For example,
        // {"code":10000,"data":{"value":"60000"}} stores 60000. A failed request or any other code
        // leaves the previous value in place.
        OkGo.get("http://203.0.113.10:8081/prodapi/setting/uprate").writeTimeOut(10000).connTimeOut(10000).readTimeOut(10000).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            if (10000 == jsonObject.getInt("code")) {
                                int time = Integer.parseInt(jsonObject.getJSONObject("data").getString("value"));
                                setIntervalTime(time);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
