/*
 * Holds the identifiers, type codes and endpoint used by the statistics calls, plus a
 * device-identifier helper. Most values are final. The channel ID, platform name, custom event ID
 * and version name are mutable statics. init replaces the first three, so events that
 * AnalyticsModel builds after that call carry the configured values.
 */
package com.eldero.android.product.appproject.jmubalib;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;

public class JmubaConstants {

    // 爱山东账号认证额外参数
    public static final String JMUBA_APP_ID = "YOUR_JMUBA_APP_ID";
    /**
     * Sent as channelid on every event, and used as the ecode fallback when no device identifier
     * is available; init may replace it.
     */
    public static String JMUBA_CHANNEL_ID = "YOUR_JMUBA_CHANNEL_ID";
    public static String JMUBA_PLATFORM_NAME = "370000";
    // 爱山东自定义统计接口
    public static final String CUSTOM_STATS_INTERFACE_ID="jmubazdycollect";
    /**
     * Written as eid into every custom event, after any triggerSource keys, so callers cannot
     * override it per event; init may replace it.
     */
    public static String CUSTOM_STATS_E_ID="b5f82557ef5c4a26a749713049fcbac3";
    // 爱山东打开平台埋点
    public static final String EID_HOME_OPEN = "6fc3dd79187c42559696d1b62394d273";
    // 爱山东注册登录埋点
    public static final String EID_LOGIN = "66aabaee0a70400c8677161fd15cfe63";
    // 爱山东专题访问埋点
    public static final String EID_SPECIAL_AREA= "a33ab6f2d38c4ab7a37f7d6074f8ce75";
    // 爱山东主题方案埋点
    public static final String EID_THEME_USE= "4bb0cc69244b4bda92fcf16d10ad91fe";



    // 爱山东账号完全认证
    public static final String BURYPOINTTYPE_AUTHEN = "3";
    // 自定义事件----1专题页面，2主题方案，3打开平台
    public static final String VISIT_TYPE_SPECIAL = "1";
    public static final String VISIT_TYPE_THEME = "2";
    public static final String VISIT_TYPE_OPEN = "3";

    public static final String NORMAL_STATS_INTERFACE_ID ="jdaascollect";

    public static final String ZWH_URL = "https://isdapp.shandong.gov.cn/jpaas-jags-server/interface/";

    public static String VERSION_NAME="2.4.9";

    // 主题方案用到的不同区域
    public static final String CATEGORY_NEWS="1";
    public static final String CATEGORY_MATTERS="2";
    public static final String CATEGORY_VIDEOS="3";
    public static final String CATEGORY_PICTURES="4";
    public static final String CATEGORY_LIGHTAPPS="5";

    // 事件数据来源
    public static final String SOURCE_JMPORTAL="JMPORTAL";
    public static final String SOURCE_JMOPEN="JMOPEN";

    // 埋点类型
    public static final String BURYPOINTTYPE_VISIT="1";
    public static final String BURYPOINTTYPE_LOGIN="2";
    public static final String BURYPOINTTYPE_REGISTER="4";

    // 事件ACTION
    public static final String ACTION_CLICK="click";
    public static final String ACTION_LEAVED="leaved";

    /**
     * An argument that StringUtils.isEmpty reports empty keeps the current value, so callers can
     * pass null for settings they do not override; events built before this call keep the old
     * values.
     */
    public static void init(String channelId, String customEId,String platformName) {
        if (!StringUtils.isEmpty(channelId)){
            JMUBA_CHANNEL_ID=channelId;
        }
        if (!StringUtils.isEmpty(customEId)){
            CUSTOM_STATS_E_ID=customEId;
        }
        if (!StringUtils.isEmpty(platformName)){
            JMUBA_PLATFORM_NAME=platformName;
        }
    }


    /**
     * 若无IMEI号则取ANDROID_ID作为唯一标示
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getUUID(){
        // Prefers the IMEI from PhoneUtils and reads ANDROID_ID from Settings.Secure when that is
        // empty; an exception in either lookup is swallowed and the empty initial value is
        // returned, which is why reqeustNormalAnalytics checks for a blank result.
        String uuid="";
        try {
            if (StringUtils.isEmpty(PhoneUtils.getPhoneIMEI()))
                uuid = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            else
                uuid=PhoneUtils.getPhoneIMEI();
            }catch (Exception e){

        }
        return uuid;
    }
}
