/*
 * Builds the flat string map for one custom analytics event from the user, the target object and
 * the device and site ids in AppConfig; buildRequest returns exactly what buildStatisticsParams
 * builds.
 */
package com.eldero.android.product.component.statistics;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.product.component.user.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义数据埋点（jmubanjzk/jdaaszdycollect）的参数
 */
public class StatisticsModel {

    /**
     * @param user     登录用户，未登录为 null
     * @param stayTime 停留时长（毫秒）
     * @param name     对象名称（栏目、资讯标题等）
     * @param type     对象类型
     * @param action   行为（浏览、点赞、评论、clicked 等）
     * @param objectId 对象 id
     * @param cateId   所属栏目 id
     * @param appMark  来源标识
     */
    public Map<String, String> buildStatisticsParams(UserInfoBean user, long stayTime, String name, String type,
                                                     String action, String objectId, String cateId, String appMark) {
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user, userid and username are both sent as empty strings rather than
        // left out.
        params.put("userid", user == null ? "" : user.getUserid());
        params.put("username", user == null ? "" : user.getLoginname());
        params.put("mobileId", AppConfig.MOBILE_ID);
        params.put("siteid", AppConfig.SITE_ID);
        // Stay time is sent as its decimal string, so 1500 ms becomes "1500".
        params.put("staytime", String.valueOf(stayTime));
        // The remaining arguments are stored as given, including null, which HashMap accepts.
        params.put("name", name);
        params.put("type", type);
        params.put("action", action);
        params.put("objectid", objectId);
        params.put("cateid", cateId);
        params.put("appmark", appMark);
        // time is the current epoch milliseconds when the map is built, apart from stayTime.
        params.put("time", String.valueOf(System.currentTimeMillis()));
        return params;
    }

    public Map<String, String> buildRequest(UserInfoBean user, long stayTime, String name, String type,
                                            String action, String objectId, String cateId, String appMark) {
        return buildStatisticsParams(user, stayTime, name, type, action, objectId, cateId, appMark);
    }
}
