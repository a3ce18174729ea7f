/*
 * Entry point that stores the global Application in AppHolder and returns it again. Call init
 * before getApp, ScreenUtils or ToastUtils, since all of them read the application from there.
 */
package com.eldero.android.complat.utils;

import android.app.Application;

import com.eldero.android.complat.util.AppHolder;

/**
 * 工具类初始化入口，提供全局 Application。
 */
public final class UtilsInit {

    private UtilsInit() {
    }

    public static void init(Application app) {
        AppHolder.init(app);
    }

    public static Application getApp() {
        return AppHolder.getApplication();
    }
}
