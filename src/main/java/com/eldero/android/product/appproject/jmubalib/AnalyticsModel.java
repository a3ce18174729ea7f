/*
 * Sends two kinds of statistics events through JPaaSRequest.post, each tagged with the channel,
 * platform and version values held in JmubaConstants. reqeustNormalAnalytics posts a flat form map
 * of user and visit fields to the normal stats interface. The short requestAnalytics overload
 * reads the current user from UserModel, falls back to the device identifier, and hands everything
 * to the long overload. The long overload sends its fields as one JSON string under a single key.
 * Both methods get sex and age from the ID card number through SexAgeUtils, and every callback
 * only logs the outcome.
 */
package com.eldero.android.product.appproject.jmubalib;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.product.appproject.jmubalib.utils.JsonObj2Map;
import com.eldero.android.product.appproject.jmubalib.utils.SexAgeUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.JPaaSRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 爱山东自定义事件
 */
public class AnalyticsModel {


    /**
     * 上传用户信息
     *
     * @param name
     * @param userId
     * @param contentid
     * @param siteid
     * @param burypointType BURYPOINTTYPE_VISIT,BURYPOINTTYPE_LOGIN,BURYPOINTTYPE_REGISTER,BURYPOINTTYPE_AUTHEN
     * @param cardid
     * @param mobileId
     */
    public void reqeustNormalAnalytics(String name, String userId, String contentid, String siteid,
                                       String burypointType, String cardid, String mobileId) {
        Map<String, String> params = new HashMap<>();
        params.put("channelid", JmubaConstants.JMUBA_CHANNEL_ID);
        params.put("name", name);
        params.put("userid", userId);
        // ecode prefers the device identifier from getUUID and falls back to the channel ID when
        // that comes back blank; getUUID is evaluated twice, once to test and once to store.
        params.put("ecode", !StringUtils.isTrimEmpty(JmubaConstants.getUUID()) ? JmubaConstants.getUUID() : JmubaConstants.JMUBA_CHANNEL_ID);
        params.put("province", contentid);
        params.put("city", siteid);
        params.put("burypointtype", burypointType);
        params.put("createtime", TimeUtils.formatDate4(new Date().getTime()));
        params.put("mobileId", mobileId);
        // Adds the sex and age keys; an empty card number gives sex "3" and age "0", and a length
        // other than 15 or 18 adds neither key.
        params.putAll(SexAgeUtils.getSexAge(cardid));
        params.put("platformName", JmubaConstants.JMUBA_PLATFORM_NAME);
        params.put("isvisit", "1");
        params.put("version", JmubaConstants.VERSION_NAME);

        // 第一个字符串是端的接口ID，第二个字符串是统计分析的接口ID
        JPaaSRequest.post(JmubaConstants.ZWH_URL, JmubaConstants.JMUBA_APP_ID, JmubaConstants.NORMAL_STATS_INTERFACE_ID, params, false, new RequestCallBack<String>() {
            // Both outcomes are only logged under the tag HC and the caller gets no result, so a
            // failed upload is simply dropped.
            @Override
            public void onSuccess(String result) {
                JLog.i("HC", "reqeustNormalAnalytics onSuccess==" + result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                JLog.i("HC", "reqeustNormalAnalytics== onFail" + errMsg);
            }
        });
    }


    /**
     * 自定义接口，调用统计分析的接口
     *
     * @param visittype     VISIT_TYPE_SPECIAL 专题页面,VISIT_TYPE_THEME 主题，方案
     *                      VISIT_TYPE_OPEN 打开平台
     * @param triggerSource
     */
    public void requestAnalytics(String visittype, JSONObject triggerSource) {
        // Without a stored user the event is still sent: userid becomes the device identifier and
        // name, mobile and card number stay empty, which makes SexAgeUtils report sex "3" and age
        // "0".
        UserInfoBean userInfoBean = new UserModel().getUserInfo();
        String userid = "";
        String username = "";
        String mobileId = "";
        String cardid = "";
        if (userInfoBean != null) {
            userid = userInfoBean.getUserid();
        } else {
            userid = JmubaConstants.getUUID();
        }
        if (userInfoBean != null) {
            username = userInfoBean.getRealname();
        }

        if (userInfoBean != null) {
            mobileId = userInfoBean.getMobile();
        }

        if (userInfoBean != null) {
            cardid = userInfoBean.getCardid();
        }

        // triggerTime is fixed at "0" for every event sent through this overload.
        requestAnalytics("", visittype, userid, cardid, username, mobileId,
                "", "", "0", triggerSource);
    }


    /**
     * visittype: 1专题页面，2主题方案，3打开平台
     * triggerSource：触发来源
     *
     * @param eid           保留，暂无使用
     * @param userid        用户的唯一标识，未登录时为设备标识
     * @param cardid        用户的身份证号码，用于计算性别和年龄
     * @param name          用户的姓名
     * @param mobileId      用户的手机号
     * @param siteid        站点、部门id，保留，暂无使用
     * @param sitename      站点、部门名称，保留，暂无使用
     * @param triggerTime   触发方式
     * @param triggerSource 触发来源
     */
    public void requestAnalytics(String eid, String visittype,
                                 String userid, String cardid, String name, String mobileId,
                                 String siteid, String sitename,
                                 String triggerTime, JSONObject triggerSource) {
        // Builds the base fields, lets triggerSource add or overwrite keys, then writes eid and
        // visittype, and finally serializes the whole map to JSON under the key "str" for the
        // custom stats interface.
        long currentTime = new Date().getTime();
        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("name", name);
        params.put("mobileId", mobileId);
        params.putAll(SexAgeUtils.getSexAge(cardid));
        params.put("time", TimeUtils.formatDate4(currentTime));
        params.put("version", JmubaConstants.VERSION_NAME);
        params.put("channelid", JmubaConstants.JMUBA_CHANNEL_ID);
        params.put("triggerTime", triggerTime);
        params.put("platformName", JmubaConstants.JMUBA_PLATFORM_NAME);
        // Site id and name come from SPUtils preferences under the keys "sitid" and "sitename",
        // defaulting to "1" and "省本级" when nothing is stored.
        String savedSiteId = SPUtils.init().getString("sitid", "1");
        String savedSiteName = SPUtils.init().getString("sitename", "省本级");
        params.put("siteid", savedSiteId);
        params.put("sitename", savedSiteName);
        params.put("specialname", "");
        params.put("specialid", "");

        // Source keys are merged after the base fields, so a key such as siteid or specialname in
        // triggerSource replaces the value set above; eid and visittype are written afterwards and
        // cannot be replaced this way, and a null or empty object adds nothing.
        if (triggerSource != null && triggerSource.length() > 0) {
            Map<? extends String, ? extends String> triggerSourceMap = JsonObj2Map.jsonToMap(triggerSource);
            params.putAll(triggerSourceMap);
        }

        // 自定义触发的埋点ID
        params.put("eid", JmubaConstants.CUSTOM_STATS_E_ID);
        // 1专题页面，2主题方案，3打开平台
        params.put("visittype", visittype);
        Map<String, String> requestParams = new HashMap<>();
        // The server receives one parameter, str; for example visittype "3" with an empty
        // triggerSource yields a JSON object whose visittype is "3" and whose specialname and
        // specialid are empty.
        requestParams.put("str", new JSONObject(params).toString());

        JPaaSRequest.post(JmubaConstants.ZWH_URL, JmubaConstants.JMUBA_APP_ID, JmubaConstants.CUSTOM_STATS_INTERFACE_ID
                , requestParams, false, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JLog.i("HC", "requestAnalytics onSuccess==" + result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        JLog.i("HC", "requestAnalytics== onFail" + errMsg);
                    }
                });
    }

}
