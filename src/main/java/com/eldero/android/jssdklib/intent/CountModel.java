/*
 * Sends use statistics through StatisticsReporter and through an ApiClient request. The count
 * methods only pass their arguments to reportEvent, reportError and reportPageView. startLoaction
 * stores the start time and analytics object and starts LocationUtil; when the located message
 * arrives it stops locating and reports a visit with that city and an end time of 0.
 * analyticsExitInfo reports the same fields with an empty city and the real end time.
 */
package com.eldero.android.jssdklib.intent;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.util.LocationUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Use statistics of a light app or Weex mini app: the JSSDK reports of StatisticsReporter under
 * their older names, and the analytics visit (reported with the city once located) and exit.
 */
public class CountModel extends StatisticsReporter {

    /**
     * Set by startLoaction; the report paths here use their own parameters, not these fields.
     */
    public JSONObject analyticsInfo;
    public long starttime;
    private LocationUtil locationUtil;

    public void countUseInfo(String key, String secret, String uuid, String region, String netWork,
                             String networkoperators, String isPreview, long timeStamp) {
        reportEvent(key, secret, uuid, region, netWork, networkoperators, isPreview, timeStamp);
    }

    public void countErrorInfo(String key, String secret, String uuid, String isPreview,
                               int errorType, long timeStamp, String errorReason) {
        reportError(key, secret, uuid, isPreview, errorType, timeStamp, errorReason);
    }

    public void countExitInfo(String key, String secret, String uuid, String isPreview,
                              int pageNumber, long timeStamp, long endTime) {
        reportPageView(key, secret, uuid, isPreview, pageNumber, timeStamp, endTime);
    }

    /**
     * Locates the device and reports the visit with the city found (LocationUtil.MSG_LOCATED).
     */
    public void startLoaction(long starttime, JSONObject analyticsInfo, String appType) {
        this.starttime = starttime;
        this.analyticsInfo = analyticsInfo;
        // The handler runs on the main looper, so the report is sent from the main thread.
        locationUtil = new LocationUtil(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == LocationUtil.MSG_LOCATED) {
                // Locating stops at the first located message; the city comes from the message's
                // data bundle and is empty when the bundle lacks it.
                stopLocation();
                report(analyticsInfo, appType, msg.getData().getString("city", ""), starttime, 0);
            }
            return true;
        }));
        locationUtil.startLocation();
    }

    public void stopLocation() {
        if (locationUtil != null) {
            locationUtil.stopLocation();
        }
    }

    public void analyticsExitInfo(JSONObject analyticsInfo, String appType, long starttime, long endtime) {
        // A null analytics object sends nothing, because report reads its keys.
        if (analyticsInfo != null) {
            report(analyticsInfo, appType, "", starttime, endtime);
        }
    }

    private void report(JSONObject analyticsInfo, String appType, String city, long starttime, long endtime) {
        Map<String, String> params = new HashMap<>();
        // Every key of analyticsInfo becomes a string parameter, and the four fixed keys are put
        // afterwards, so they override keys of the same name: {"appId":7} with appType "weex"
        // gives appId=7, appType=weex, city, starttime and endtime.
        for (Iterator<String> keys = analyticsInfo.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, analyticsInfo.optString(key));
        }
        params.put("appType", appType);
        params.put("city", city);
        params.put("starttime", String.valueOf(starttime));
        params.put("endtime", String.valueOf(endtime));
        // Only logs the outcome; a failed report is not retried.
        ApiClient.request("jmubanjzk", "jdaaszdycollect", params, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("CountModel", result);
            }

            @Override
            public void onError(int code, String msg) {
                Log.i("CountModel", msg);
            }
        });
    }
}
