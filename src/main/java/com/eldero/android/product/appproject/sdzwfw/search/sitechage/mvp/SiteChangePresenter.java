/*
 * Drives the site-change screen: it downloads the full site catalogue, replaces the local site and
 * category tables with it, and then hands the reloaded categories and their selection to the view.
 * showSitesOfSort reads a category's sites straight from the local table, so it only sees what the
 * latest stored download contains. Each view call checks getView() for null first, so results that
 * arrive with no view attached are dropped.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.product.app.DaoManager;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteData;
import com.eldero.android.product.component.site.bean.SiteSort;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteChangePresenter extends BasePresenter<SiteChangeView, com.trello.rxlifecycle2.android.ActivityEvent> implements SiteChangeContract {

    private final SiteChangeModel siteModel = new SiteChangeModel();

    public void showSitesOfSort(SiteSort sort) {
        List<Site> sites = siteModel.loadSites(sort);
        if (getView() != null) {
            getView().showSites(sites);
        }
    }

    /**
     * Requests all sites for the device. A false success flag, malformed JSON, or a missing
     * category list after Gson parsing of the data field each end in showLoadFailed.
     */
    public void fetchSiteData() {
        ApiClient.request("jmportalnzjk", "findAllSiteByMobileId", siteModel.getRequestParams(), new Callback2<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success", false);
                    if (success) {
                        String data = object.optString("data");
                        SiteData siteData = (new Gson()).fromJson(data, SiteData.class);
                        if (siteData == null || siteData.getSiteSortList() == null) {
                            if (getView() != null) getView().showLoadFailed();
                            return;
                        }
                        List<SiteSort> allSort = new ArrayList<>();
                        SiteSort allSite = new SiteSort();
                        // Existing sites are deleted before the new ones are inserted, so the
                        // table holds only this download; the null check skips the delete only
                        // when the query returns null.
                        List<Site> allSiteList = DaoManager.getInstance().getSiteDao().queryBuilder().build().list();
                        if (allSiteList != null) {
                            DaoManager.getInstance().getSiteDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        List<Site> list = new ArrayList<>();
                        for (SiteSort site : siteData.getSiteSortList()) {
                            // A null category returns at once: existing sites are already deleted,
                            // but nothing is inserted, the category table is left as it was, and
                            // the view is not updated.
                            if (site == null) return;
                            // Only type 0 categories are kept. Their sites are merged into one
                            // flat list; for example, two type 0 categories with 3 and 2 sites
                            // give 5 inserted rows, while sites under other types are not stored.
                            if (site.getType() == 0) {
                                allSort.add(site);
                                if (site.getSiteList() != null && site.getSiteList().size() > 0) {
                                    list.addAll(site.getSiteList());
                                }
                            }
                        }
                        DaoManager.getInstance().getSiteDao().insertAll(list);

                        // The category table is cleared and refilled the same way as the site
                        // table.
                        List<SiteSort> siteSortList = DaoManager.getInstance().getSiteSortDao().queryBuilder().build().list();
                        if (siteSortList != null) {
                            DaoManager.getInstance().getSiteSortDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        DaoManager.getInstance().getSiteSortDao().insertAll(allSort);

                        // Categories are read back from the table rather than taken from allSort,
                        // so their selection flags are set by loadSiteSorts.
                        List<SiteSort> sorts = siteModel.loadSiteSorts();
                        SiteSort selectedSort = siteModel.findSelectedSort(sorts);
                        if (getView() != null) {
                            getView().showSortList(sorts, selectedSort);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showLoadFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showLoadFailed();
                    }
                }

            }

            @Override
            public void onError(int error, String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                    getView().showLoadFailed();
                }
            }
        });
    }
}
