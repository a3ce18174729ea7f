/*
 * Reuses the search site picker and overrides only saveSite, so the chosen site is persisted and
 * applied app-wide instead of just narrowing a search.
 */
package com.eldero.android.product.component.site;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.SiteSelectSearchActivity;

/**
 * 切换城市/站点（资讯页的站点按钮、Weex 的 site）：与搜索范围用的是同一个站点选择页，
 * 选中的站点成为应用的站点，并以 RESULT_OK 返回。
 */
public class SiteSelectActivity extends SiteSelectSearchActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, SiteSelectActivity.class);
        // The caller's onActivityResult must match AppConfig.SITE_REQUEST_CODE to recognise this
        // screen's result.
        context.startActivityForResult(intent, AppConfig.SITE_REQUEST_CODE);
    }

    /**
     * 切换城市：选定的站点成为应用的站点（资讯页、检索页与 Cordova 读取的 SITEID/SITENAME）
     */
    @Override
    protected void saveSite(String sortId, String siteId, String siteName) {
        SPUtils.getInstance().put("SITESORTID", sortId);
        SPUtils.getInstance().put("SITEID", siteId);
        SPUtils.getInstance().put("SITENAME", siteName);
        // initSite runs after the three puts so AppConfig matches storage; once SITEID is stored,
        // SplashPresenter.requestSite no longer picks a site from location.
        AppConfig.initSite(sortId, siteId, siteName);
    }
}
