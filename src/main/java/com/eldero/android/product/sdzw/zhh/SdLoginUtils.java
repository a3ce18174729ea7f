/*
 * Static entry points that open the login page, the personal-center web page at
 * AppConfig.USER_CENTER_URL, and real-name authentication.
 */
package com.eldero.android.product.sdzw.zhh;

import android.app.Activity;
import android.content.Context;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.product.auth.LoginHelper;

/**
 * 旧版“我的”页的登录入口：登录、个人中心、实名认证（Weex 页面，经 LoginHelper / WXPageActivity 打开）
 */
public class SdLoginUtils {

    public static void intentLogin(Context context) {
        // Each method casts the context to Activity, so callers must pass an Activity.
        LoginHelper.openLogin((Activity) context, false);
    }

    public static void intentPersonalCenter(Context context) {
        WXPageActivity.start((Activity) context, AppConfig.USER_CENTER_URL, "个人中心");
    }

    public static void intentAuthenLevel(Context context) {
        LoginHelper.openRealNameAuth((Activity) context);
    }
}
