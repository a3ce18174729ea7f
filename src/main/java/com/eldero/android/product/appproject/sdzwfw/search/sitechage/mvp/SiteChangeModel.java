/*
 * Reads site categories and sites from the local DAO tables and marks which ones are selected,
 * using the ids saved in SPUtils under SITESORTID_SEARCH and SITEID_SEARCH. loadSiteSorts and
 * loadSites rewrite the selected flag on each entity they return, so the flags reflect the saved
 * ids at load time. findSelectedSort works on a list already loaded, and the presenter calls it
 * right after loadSiteSorts once the tables are refreshed. The class also builds the parameter map
 * for the site download request.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.SiteDao;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteChangeModel {

    public Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        map.put("mobileId", "YOUR_MOBILE_ID");
        return map;
    }

    public List<SiteSort> loadSiteSorts() {
        List<SiteSort> sorts = DaoManager.getInstance().getSiteSortDao().queryBuilder().build().list();
        String id = SPUtils.getInstance().get("SITESORTID_SEARCH", "bac2200e83244531b44fec1d1d1077dd");
        for (SiteSort sort : sorts) {
            // A blank saved id selects no sort; otherwise only sorts whose iid equals it are
            // selected, and every other sort is cleared.
            if (!StringUtils.isTrimEmpty(id) && id.equals(sort.getIid())) {
                sort.setSelected(true);
            } else {
                sort.setSelected(false);
            }
        }
        return sorts;
    }

    /**
     * Returns the first sort whose iid equals the saved category id, or null when none matches or
     * the id is blank; it sets that sort's flag but clears none.
     */
    public SiteSort findSelectedSort(List<SiteSort> sorts) {
        String id = SPUtils.getInstance().get("SITESORTID_SEARCH", "bac2200e83244531b44fec1d1d1077dd");
        for (SiteSort sort : sorts) {
            if (!StringUtils.isTrimEmpty(id) && id.equals(sort.getIid())) {
                sort.setSelected(true);
                return sort;
            }
        }
        return null;
    }

    public List<Site> loadSites(SiteSort sort) {
        List<Site> sites = DaoManager.getInstance().getSiteDao().queryBuilder()
                .where(SiteDao.Properties.SiteSortId.eq(sort.getIid()))
                .build()
                .list();
        // Keeps the return value non-null, so callers can iterate without a check.
        if (sites == null) {
            sites = new ArrayList<>();
        }
        String siteId = SPUtils.getInstance().get("SITEID_SEARCH", AppConfig.DEFAULT_SITE_ID);
        for (Site site : sites) {
            // This check uses isEmpty rather than isTrimEmpty, so a whitespace-only saved site id
            // is still compared against each iid.
            if (!StringUtils.isEmpty(siteId) && siteId.equals(site.getIid())) {
                site.setSelected(true);
            } else {
                site.setSelected(false);
            }
        }
        return sites;
    }
}
