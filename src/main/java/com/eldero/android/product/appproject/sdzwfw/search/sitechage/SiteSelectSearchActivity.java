/*
 * Lets the user pick a search site from two lists: site sorts in one RecyclerView and the sites of
 * the chosen sort in the other. loadData shows the sorts cached by SiteChangeModel when there are
 * any and otherwise asks SiteChangePresenter to fetch them. The presenter answers through
 * showSortList, showSites, showLoadFailed or showError. Tapping a sort reloads the site list from
 * the model; tapping a site saves it through AppConfig.saveSite, sets RESULT_OK and closes the
 * screen.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp.SiteChangeModel;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp.SiteChangePresenter;
import com.eldero.android.product.appproject.sdzwfw.search.sitechage.mvp.SiteChangeView;
import com.eldero.android.product.component.site.adapter.SiteListAdapter;
import com.eldero.android.product.component.site.adapter.SiteSortListAdapter;
import com.eldero.android.product.component.site.bean.Site;
import com.eldero.android.product.component.site.bean.SiteSort;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectSearchActivity extends BaseActivity<SiteChangePresenter> implements SiteChangeView {

    @BindView(R.id.top_toolbar)
    JmTopBar topBar;
    @BindView(R.id.siteSort_rl)
    RecyclerView siteSortRl;

    @BindView(R.id.site_rl)
    RecyclerView sitRl;
    @BindView(R.id.nodata_exp)
    EmptyExpection nodataExp;
    private SiteSortListAdapter sortAdapter;
    private SiteListAdapter siteAdapter;

    private LoadingDialog loadingDialog;
    private SiteChangeModel siteRepo;
    private SiteSort selectedSort;

    /**
     * Starting for a result with AppConfig.SITE_REQUEST_CODE lets the calling activity learn in
     * onActivityResult that a site was picked.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SiteSelectSearchActivity.class);
        context.startActivityForResult(intent, AppConfig.SITE_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_select;
    }

    @Override
    protected void initView() {
        topBar.setOnLeftClickListener(this::onBackPressed);
        siteSortRl.setLayoutManager(new LinearLayoutManager(this));
        sitRl.setLayoutManager(new LinearLayoutManager(this));
        sortAdapter = new SiteSortListAdapter();
        siteSortRl.setAdapter(sortAdapter);

        siteAdapter = new SiteListAdapter();
        sitRl.setAdapter(siteAdapter);
        //加载条
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setStyle(1);
        builder.setMessage("加载中");
        loadingDialog = builder.create();
        // selectedSort is assigned before the null check, so a null item also clears the
        // remembered sort; siteRepo is only created in loadData, which this listener relies on
        // having run.
        sortAdapter.setOnItemClickListener((item, position) -> {
            selectedSort = (SiteSort) item;
            if(selectedSort==null)return;
            List<Site> data = siteRepo.loadSites(selectedSort);
            if(data==null) data = new ArrayList<>();
            siteAdapter.setInfos(data);
        });
        // setResult comes before onBackPressed so RESULT_OK is set when the screen closes; with no
        // selected sort the site is saved with an empty sort id.
        siteAdapter.setOnItemClickListener((item, pos) -> {
            Site bean = (Site) item;
            String sortId = selectedSort!=null?selectedSort.getSortId():"";
            saveSite(sortId, bean.getSiteId(), bean.getSiteName());
            setResult(RESULT_OK);
            onBackPressed();
        });
    }

    /**
     * 保存选定的站点：检索页的站点作为检索范围
     */
    protected void saveSite(String sortId, String siteId, String siteName) {
        AppConfig.saveSite(sortId, siteId, siteName);
    }

    @Override
    protected void loadData() {
        // loadingDialog is built in initView, so this relies on initView running first; in the
        // cache branch showSortList dismisses it.
        loadingDialog.show();
        siteRepo = new SiteChangeModel();
        List<SiteSort> cacheList = siteRepo.loadSiteSorts();
        // null or an empty list means there is no cache, and the sites are fetched from the
        // network.
        if (cacheList == null || cacheList.isEmpty()) {
            presenter.fetchSiteData();
        } else {
            // findSelectedSort chooses which cached sort to mark; the same sort is handed to
            // showSortList and highlighted in sortAdapter.
            SiteSort sort = siteRepo.findSelectedSort(cacheList);
            showSortList(cacheList, sort);
            if(sortAdapter!=null && cacheList.size() > 0){
                sortAdapter.setSelectedSiteSort(sort);
            }
        }

    }

    @Override
    public void createPresenter() {
        presenter = new SiteChangePresenter();
    }

    @Override
    public void showSortList(List<SiteSort> bottomSiteSorts, SiteSort selectedSiteSort) {
        // The selection is stored first so later site taps save its sort id; an empty sort list
        // shows the no-data view in place of the list.
        this.selectedSort = selectedSiteSort;
        loadingDialog.dismiss();
        if (bottomSiteSorts.size() == 0) {
            siteSortRl.setVisibility(View.GONE);
            nodataExp.setVisibility(View.VISIBLE);
        } else {
            siteSortRl.setVisibility(View.VISIBLE);
            nodataExp.setVisibility(View.GONE);
        }
        // With a selected sort, its sites are requested from the presenter before the sort adapter
        // is filled; with none, the site list is left as it is.
        if(presenter!=null&&selectedSort!=null)presenter.showSitesOfSort(this.selectedSort);
        sortAdapter.setInfos(bottomSiteSorts);
    }

    @Override
    public void showSites(List<Site> sites) {
        siteAdapter.setInfos(sites);
    }

    @Override
    public void showLoadFailed() {
        // A failed load leaves the same screen as an empty sort list: the dialog closed and the
        // no-data view shown.
        loadingDialog.dismiss();
        siteSortRl.setVisibility(View.GONE);
        nodataExp.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showShort(msg);
    }
}
