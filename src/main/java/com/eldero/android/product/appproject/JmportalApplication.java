/*
 * Runs once when the process starts. onCreate stores the Application, initialises config,
 * utilities, xUtils and two database helpers, starts the Weex runtime and the JS SDK, and then
 * registers this project's Weex modules under fixed names. The static fields below are shared,
 * mutable state that screens read and write across the process. They start empty and live as long
 * as the process does.
 */
package com.eldero.android.product.appproject;

import android.app.Application;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.product.BuildConfig;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.appproject.module.ChangeTabModule;
import com.eldero.android.product.appproject.module.GotoCenterModule;
import com.eldero.android.product.appproject.module.JmubaAnalyModule;
import com.eldero.android.product.appproject.module.LoginModule;
import com.eldero.android.product.appproject.module.QRCodeModule;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.share.ShareModule;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.weexlib.WeexInitializer;

import org.xutils.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用入口：初始化工具类、数据库、Weex 与 JSSDK，注册本工程的 Weex 模块；并持有各页面共用的数据
 */
public class JmportalApplication extends Application {

    /**
     * Assigned at the start of onCreate and null before that.
     */
    public static Application instance;
    /** 首页选中的分类名称 */
    public static String type = "";
    /** 首页选中的城市名称 */
    public static String city = "";
    /** 全部服务栏目 */
    public static ArrayList<ResourceBean> list = new ArrayList<>();
    /** 办事事项名称 */
    public static HashMap<String, String> map = new HashMap<>();
    /** 首页分类 */
    public static List<ResourceBean> fenlei = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppConfig.init runs before WeexInitializer.init, which receives AppConfig.jisGateway and
        // appMark.
        AppConfig.init(this);
        UtilsInit.init(this);
        x.Ext.init(this);
        DaoManager.getInstance().init(this);
        // The older session (DbUtils) keeps its own file: its master creates other tables than DaoManager's.
        DbUtils.getInstance().init(this, "jmportal_sdzw.db");

        // The weexlib modules first; ElderoJSSDK's fuller copies then take the names both register.
        WeexInitializer.init(this, AppConfig.jisGateway, AppConfig.appMark, "3", BuildConfig.APPLICATION_ID);
        ElderoJSSDK.initJSSDK(this);
        // These six names are registered after both SDK inits, so each maps to this project's
        // class; the strings are the module names Weex pages call.
        WeexInitializer.registerModule("DHUser", LoginModule.class);
        WeexInitializer.registerModule("DHQRScan", QRCodeModule.class);
        WeexInitializer.registerModule("DHShare", ShareModule.class);
        WeexInitializer.registerModule("changeTab", ChangeTabModule.class);
        WeexInitializer.registerModule("gotoCenter", GotoCenterModule.class);
        WeexInitializer.registerModule("jmubaAnaly", JmubaAnalyModule.class);
    }
}
