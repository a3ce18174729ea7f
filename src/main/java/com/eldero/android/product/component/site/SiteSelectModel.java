package com.eldero.android.product.component.site;

import com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp.SiteChangePresenter;

/**
 * 站点数据：从服务端同步全部站点和分类到本地数据库
 */
public class SiteSelectModel {

    public void syncSites() {
        // The presenter stores the sites and sorts; with no view attached it shows nothing.
        new SiteChangePresenter().fetchSiteData();
    }
}
