/*
 * Reports events along two paths. Each (visittype, name) method funnels into track, which wraps
 * the name as {"name": name} and passes it to report, which hands the type and the JSON to
 * AnalyticsModel.requestAnalytics. The single-argument methods go to track(String), which records
 * the event with MobclickAgent against the app from AppHolder. The alias methods only forward and
 * add no behaviour of their own.
 */
package com.eldero.android.product.appproject.analytics.event;

import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.product.appproject.jmubalib.AnalyticsModel;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点：带访问类型的事件（1专题页面，2主题方案，3打开平台）上报统计分析接口，只有名称的事件记入友盟统计
 */
public class EventTracker {

    /** 按访问类型上报，触发来源原样带上 */
    public void report(String visittype, JSONObject triggerSource) {
        // A new AnalyticsModel is created per call, so nothing is kept between reports.
        new AnalyticsModel().requestAnalytics(visittype, triggerSource);
    }

    /** 按访问类型上报一个名称，如 track("3", "首页") */
    public void track(String visittype, String name) {
        JSONObject source = new JSONObject();
        // A null name removes the key, so the source is sent as {}. A JSONException is only
        // printed, and the report still goes out.
        try {
            source.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        report(visittype, source);
    }

    public void trackEvent(String visittype, String name) {
        track(visittype, name);
    }

    public void onEvent(String visittype, String name) {
        track(visittype, name);
    }

    public void onEventClick(String visittype, String name) {
        track(visittype, name);
    }

    public void trackPage(String visittype, String name) {
        track(visittype, name);
    }

    /** 搜索关键词作为打开平台的事件上报 */
    public void reportSearch(String keyword) {
        // The keyword is prefixed and sent under type 3; for example, 社保 becomes "搜索-社保".
        track("3", "搜索-" + keyword);
    }

    /** 只有名称的事件记入友盟统计 */
    public void track(String event) {
        // Events are recorded against the Application from AppHolder, not the caller's Context.
        MobclickAgent.onEvent(AppHolder.getApp(), event);
    }

    public void trackEvent(String event) {
        track(event);
    }

    public void onEvent(String event) {
        track(event);
    }
}
