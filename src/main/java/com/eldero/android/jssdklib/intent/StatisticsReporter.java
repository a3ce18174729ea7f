/*
 * Builds statistics records as flat string maps and sends them to the server without waiting for a
 * reply. The static methods reportAppStart and reportLaunch build the same launch record, turn it
 * into a JSON body and post it with ApiClient.postJson. The instance methods for events, page
 * views and errors each fill fixed codes for their statisticsType and pass everything to
 * reportSendStatistics, which gives the map itself to ApiClient.post. Every record carries
 * AppConfig.UDID, a uniquecode and an encrypted tokenuuid built from the current time plus that
 * id, and a validate digest over a fixed prefix and a timestamp. Results are dropped or only
 * logged, so callers get no success or failure signal.
 */
package com.eldero.android.jssdklib.intent;

import android.util.Log;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.OperatorUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计上报
 */
public class StatisticsReporter {

    /**
     * Sends a launch record with statisticsType 1 and the live network type and operator. The
     * single currentTimes value is reused for starttime, uniquecode, the token input and the
     * digest input, so all four match within one call.
     */
    public static void reportAppStart(){
        // Boxed so that its toString() can be passed as the fourth argument of postJson below.
        Long currentTimes = System.currentTimeMillis();
        // This device id fills uuid, while the separate udid field comes from AppConfig.UDID.
        String uuid = DeviceUtils.getUniqueId();
        Map<String, String> prams = new HashMap<>();
        prams.put("key", "");
        prams.put("secret", "");
        // 统计类型
        prams.put("statisticsType","1");
        // 用户唯一标识
        prams.put("uuid", uuid);
        // 地区
        prams.put("region", "");
        // 终端类型
        prams.put("terminalType", "2");
        // 网络类型
        prams.put("netWork", NetworkUtils.getNetworkType());
        // 运营商
        prams.put("networkoperators", OperatorUtils.getOperator());
        // 渠道
        prams.put("channel","3");
        //是否预览版本
        prams.put("isPreview","0");
        //页码
        prams.put("pageNumber","0");
        //访问开始时间
        prams.put("starttime",String.valueOf(currentTimes));
        //访问结束时间
        prams.put("endtime","0");
        // 错误类型
        prams.put("errorType","0");
        //错误时间
        prams.put("errorTime","0");
        //错误原因
        prams.put("errorReason","");
        // Read from static config on each call, so it must be set before any report is sent.
        prams.put("udid", AppConfig.UDID);

        // 唯一请求号
        prams.put("uniquecode",String.valueOf(currentTimes));

        // 应用唯一标识
        String tokenuuid = CryptoUtil.encrypt(currentTimes+""+AppConfig.UDID);
        // The token input is the time string followed by the id, e.g. time 123 and id d1 give the
        // input 123d1.
        prams.put("tokenuuid",tokenuuid);
        // Launch records hash only the fixed prefix and the time; reportSendStatistics also
        // appends the caller's key.
        prams.put("validate", CryptoUtil.digest("jmopen"+currentTimes+""));

        // Every value in the map is a String, so numeric codes such as statisticsType appear in
        // the JSON as "1", not 1.
        JSONObject json = new JSONObject(prams);
        String reqBody = json.toString();
        ApiClient apiClient = new ApiClient();
        // Both callbacks are empty, so a failed launch report leaves no trace and is not retried.
        apiClient.postJson("", "", reqBody, currentTimes.toString(), new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(String responseStr) {

            }

            @Override
            public void onFail(String errMessage) {

            }
        });
    }

    /**
     * 事件上报
     */
    public void reportEvent(String key, String secret, String uuid, String region, String netWork,String networkoperators, String isPreview,long timeStamp) {
        // Events reuse statisticsType 1 and zero the page, end-time and error fields; the caller's
        // timeStamp becomes starttime.
        int statisticsType = 1;
        int pageNumber = 0;
        int errorType = 0;
        long endTime = 0;
        long errorTime = 0;
        String errorReason = "";

        reportSendStatistics(key, secret, statisticsType, uuid, region, netWork,networkoperators, isPreview, pageNumber, timeStamp, endTime, errorType, errorTime, errorReason);
    }

    /**
     * 页面访问上报
     */
    public void reportPageView(String key, String secret, String uuid, String isPreview,
                               int pageNumber, long timeStamp, long endTime) {
        // Page views use type 2 and, unlike events, blank out region, network and operator;
        // timeStamp and endTime map to starttime and endtime.
        int statisticsType = 2;
        String region = "";
        String netWork = "";
        String networkoperators = "";
        int errorType = 0;
        long errorTime = 0;
        String errorReason = "";

        reportSendStatistics(key, secret, statisticsType, uuid, region, netWork,networkoperators, isPreview, pageNumber, timeStamp, endTime, errorType, errorTime, errorReason);
    }

    /**
     * 发生错误是上报
     */
    public void reportError(String key, String secret, String uuid, String isPreview,
                            int errorType, long timeStamp, String errorReason) {
        // Errors use type 3, and their timeStamp is sent as errorTime rather than starttime.
        int statisticsType = 3;
        String region = "";
        String netWork = "";
        String networkoperators = "";
        int pageNumber = 0;
        long endTime = 0;
        // startTime is passed as 0 here, so for key k1 the validate input is the prefix followed
        // by 0k1.
        reportSendStatistics(key, secret, statisticsType, uuid, region, netWork,networkoperators, isPreview, pageNumber, 0, endTime, errorType, timeStamp, errorReason);
    }

    /**
     * 上报统计信息
     */
    private void reportSendStatistics(String key, String secret, int statisticsType, String uuid,
                                      String region,  String netWork,String networkoperators, String isPreview,
                                      int pageNumber, long startTime, long endTime,
                                      int errorType, long errorTime, String errorReason) {
        // Read once, so uniquecode and the token input share the same millisecond. This is the
        // send time, independent of the startTime argument.
        Date date = new Date();
        Map<String, String> prams = new HashMap<>();
        prams.put("key",key);
        prams.put("secret",secret);
        // 统计类型
        prams.put("statisticsType",""+statisticsType);
        // 用户唯一标识
        prams.put("uuid", uuid);
        // 地区
        prams.put("region", region);
        // 终端类型
        prams.put("terminalType", "2");
        // 网络类型
        prams.put("netWork", netWork);
        // 渠道
        prams.put("channel","3");
        //是否预览版本
        prams.put("isPreview",isPreview);
        //页码
        prams.put("pageNumber",""+pageNumber);
        //访问开始时间
        prams.put("starttime",""+startTime);
        //访问结束时间
        prams.put("endtime",""+endTime);
        // 运营商
        prams.put("networkoperators",networkoperators);
        // 错误类型
        prams.put("errorType",""+errorType);
        //错误时间
        prams.put("errorTime",""+errorTime);
        //错误原因
        prams.put("errorReason",errorReason);
        // Read from static config at send time, not supplied by the caller.
        prams.put("udid", AppConfig.UDID);


        // 唯一请求号
        prams.put("uniquecode",date.getTime()+"");
        // 应用唯一标识
        String tokenuuid = CryptoUtil.encrypt(date.getTime()+""+AppConfig.UDID);
        // Built like the launch token, but from the send time rather than the caller's timestamp.
        prams.put("tokenuuid",tokenuuid);

        // Unlike the launch records, the digest input ends with the caller's key, e.g. startTime 5
        // and key k1 give the prefix followed by 5k1.
        prams.put("validate", CryptoUtil.digest("jmopen"+startTime+key+""));

        // Passes the raw map rather than a JSON body. Both outcomes are only written to the debug
        // log, and nothing is returned to the caller.
        ApiClient.post("", "", prams, new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("", result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d("", errorMsg);
            }
        });
    }

    /**
     * Builds the same record as reportAppStart field for field. The local named udid holds
     * DeviceUtils.getUniqueId() and fills uuid, while the udid field still comes from
     * AppConfig.UDID.
     */
    public static void reportLaunch(){
        Long currentTimes = System.currentTimeMillis();
        String udid = DeviceUtils.getUniqueId();
        Map<String, String> prams = new HashMap<>();
        prams.put("key", "");
        prams.put("secret", "");
        // 统计类型
        prams.put("statisticsType","1");
        // 用户唯一标识
        prams.put("uuid", udid);
        // 地区
        prams.put("region", "");
        // 终端类型
        prams.put("terminalType", "2");
        // 网络类型
        prams.put("netWork", NetworkUtils.getNetworkType());
        // 运营商
        prams.put("networkoperators", OperatorUtils.getOperator());
        // 渠道
        prams.put("channel","3");
        //是否预览版本
        prams.put("isPreview","0");
        //页码
        prams.put("pageNumber","0");
        //访问开始时间
        prams.put("starttime",String.valueOf(currentTimes));
        //访问结束时间
        prams.put("endtime","0");
        // 错误类型
        prams.put("errorType","0");
        //错误时间
        prams.put("errorTime","0");
        //错误原因
        prams.put("errorReason","");
        prams.put("udid", AppConfig.UDID);

        // 唯一请求号
        prams.put("uniquecode",String.valueOf(currentTimes));
        // 应用唯一标识
        String tokenuuid = CryptoUtil.encrypt(currentTimes+""+AppConfig.UDID);
        prams.put("tokenuuid",tokenuuid);

        prams.put("validate", CryptoUtil.digest("jmopen"+currentTimes+""));

        JSONObject json = new JSONObject(prams);
        String reqBody = json.toString();
        ApiClient apiClient = new ApiClient();
        apiClient.postJson("", "", reqBody, currentTimes.toString(), new ApiClient.ResultCallback() {

            @Override
            public void onSuccess(String responseStr) {

            }

            @Override
            public void onFail(String errMessage) {

            }
        });
    }

}
