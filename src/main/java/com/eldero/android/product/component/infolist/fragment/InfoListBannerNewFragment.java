/*
 * Adds a banner section above the info list, filled from a second column given as bannerId. When
 * that id is set, the banner adapter is added before the list section. Both the cached load on
 * first show and every network refresh then also request that column, with
 * AppConstants.bannerInfoCount items and the banner flag true. showBanner and showRefreshBanner
 * both keep the infos for click lookup and pass the images and captions to the adapter.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 带轮播图的资讯列表：轮播图为 bannerId 栏目的信息(先缓存后接口)，其下为 resourceId 栏目的列表
 */
public class InfoListBannerNewFragment extends InfoListNewFragment {

    public static final String BANNER_ID = "BANNER_ID";

    private String bannerId;
    /**
     * Runs parallel to the banner images: a click at position n opens bannerInfos.get(n).
     */
    private List<InfoBean> bannerInfos = new ArrayList<>();
    private InfoBannerNewAdapter bannerAdapter;

    public static InfoListBannerNewFragment newInstance(String resId, String bannerId, int isSearch, boolean showSearch) {
        // An empty commonType means this list never takes the grid form.
        Bundle bundle = arguments(resId, "", isSearch, showSearch);
        bundle.putString(BANNER_ID, bannerId);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void addHeaderAdapters(DelegateAdapter delegateAdapter) {
        // Called from the superclass's initView, so bannerId is set before onFirstUserVisible and
        // requestInfos read it.
        bannerId = getArguments() == null ? "" : getArguments().getString(BANNER_ID, "");
        if (StringUtils.isEmpty(bannerId)) {
            return;
        }
        // bannerAdapter stays null when there is no banner id, and the methods below check it
        // before requesting banner data.
        bannerAdapter = new InfoBannerNewAdapter(new SingleLayoutHelper(), "7");
        bannerAdapter.setOnBannerClickListener(position -> {
            // Ignores clicks on positions beyond the stored infos, for example before any banner
            // data has arrived.
            if (position < bannerInfos.size()) {
                openInfo(bannerInfos.get(position));
            }
        });
        delegateAdapter.addAdapter(bannerAdapter);
    }

    @Override
    protected void onFirstUserVisible() {
        if (bannerAdapter != null) {
            // The banner cache is asked for before the list's own cached load and request in the
            // superclass.
            presenter.loadCachedInfos(bannerId, AppConstants.bannerInfoCount, true);
        }
        super.onFirstUserVisible();
    }

    @Override
    protected void requestInfos() {
        if (bannerAdapter != null) {
            // Each pull-to-refresh reloads the banner column as well as the list.
            presenter.fetchInfoList(bannerId, AppConstants.bannerInfoCount, true);
        }
        super.requestInfos();
    }

    @Override
    public void showBanner(List<InfoBean> infos, List<String> topImgList, List<String> topMarksList) {
        // Replaced along with the images, so click positions match the current banner.
        bannerInfos = infos;
        bannerAdapter.notifyRefresh(topImgList, topMarksList);
    }

    @Override
    public void showRefreshBanner(List<InfoBean> infos, List<String> topImgList, List<String> topMarksList) {
        showBanner(infos, topImgList, topMarksList);
    }
}
