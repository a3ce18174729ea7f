/*
 * Callbacks the site-change presenter uses to show the categories with the selected one, the sites
 * of a category, or a load failure.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.List;

public interface SiteChangeView extends BaseView {
    void showSortList(List<SiteSort> sorts, SiteSort selected);
    void showSites(List<Site> sites);
    void showLoadFailed();
}
