/*
 * Builds the column info list screen. It reads the category id and search flag from its arguments,
 * wires up the list, then asks the presenter for the columns and for the category's infos. Results
 * come back through the contract's view methods: the column list is kept for More taps, banner
 * infos build a list header once and refill it, and column infos replace the adapter's list and
 * toggle the no-data text. Pull to refresh repeats the category request, and either merged infos
 * or a load error ends the refresh.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.app.BannerImageLoader;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类栏目的信息列表：顶部为第一个栏目的轮播信息，其下每个栏目一个栏目头(点“更多”进入栏目)和该栏目的最新信息。
 * 先显示本地缓存，再请求接口；下拉刷新重新请求。
 */
public class ColumnInfoListFragment extends BaseFragment<ColumnInfoListPresenter> implements ColumnInfoListContract.View {

    public static final String CATE_ID = "CATE_ID";
    public static final String SHOW_SEARCH = "SHOW_SEARCH";

    private SingleLayoutListView listView;
    private TextView nodataTv;
    private Banner bannerView;
    private View bannerHeader;

    private String cateId;
    private InfoListAdapter adapter;
    /**
     * Starts empty, so a More tap that comes before the columns arrive finds no match and does
     * nothing.
     */
    private List<ResourceBean> columns = new ArrayList<>();
    /**
     * The banner click listener reads this at tap time, so each tap indexes the infos that were
     * last shown.
     */
    private List<InfoBean> bannerInfos = new ArrayList<>();

    public static ColumnInfoListFragment newInstance(String cateId, boolean showSearch) {
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(arguments(cateId, showSearch));
        return fragment;
    }

    /**
     * Shared with subclasses so their factories store the same two keys.
     */
    protected static Bundle arguments(String cateId, boolean showSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putBoolean(SHOW_SEARCH, showSearch);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_info_list_fragment;
    }

    @Override
    protected void createPresenter() {
        presenter = new ColumnInfoListPresenter();
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments the category id is empty and the search bar stays hidden.
        cateId = bundle == null ? "" : bundle.getString(CATE_ID, "");
        boolean showSearch = bundle != null && bundle.getBoolean(SHOW_SEARCH, false);
        View searchRl = view.findViewById(R.id.column_info_search_rl);
        searchRl.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        searchRl.setOnClickListener(v -> SdSearchActivity.start(getActivity()));
        nodataTv = view.findViewById(R.id.column_info_nodata_tv);
        listView = view.findViewById(R.id.column_info_lv);

        adapter = new InfoListAdapter(getActivity());
        // 栏目头的“更多”打开该栏目
        adapter.setOnMoreClickListener(columnId -> {
            // Opens the first column whose id matches; with no match nothing happens.
            for (ResourceBean column : columns) {
                if (column.getResourceId().equals(columnId)) {
                    WrapFragmentActivity.startColumn(getActivity(), column);
                    return;
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setCanRefresh(true);
        listView.setCanLoadMore(false);
        // Refresh reloads only the category infos, not the column list.
        listView.setOnRefreshListener(() -> presenter.loadColumnsByCate(cateId));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Header views such as the banner come first, so subtracting them turns a row position
            // into an adapter index; example: one header and position 3 give index 2.
            int index = position - listView.getHeaderViewsCount();
            // Drops rapid repeat taps and taps outside the data range, such as on a header.
            if (ClickUtils.isFastClick() || index < 0 || index >= adapter.getList().size()) {
                return;
            }
            InfoBean info = adapter.getList().get(index);
            // 栏目头没有信息 id
            if (!StringUtils.isEmpty(info.getInfoId())) {
                ListIntentMethod.openInfo(getActivity(), info, "");
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadColumns(cateId);
        presenter.loadColumnsByCate(cateId);
    }

    @Override
    public void showColumns(List<ResourceBean> columns) {
        this.columns = columns;
    }

    @Override
    public void showBannerInfos(List<InfoBean> infos) {
        // Null or empty input leaves any existing banner and its infos unchanged.
        if (infos == null || infos.isEmpty()) {
            return;
        }
        bannerInfos = infos;
        // The header is built and added only once; later calls just refill its images and titles.
        if (bannerHeader == null) {
            bannerHeader = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, listView, false);
            bannerView = bannerHeader.findViewById(R.id.item_banner);
            // The height is half the screen width; example: a 1080 pixel wide screen gives 540.
            bannerView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
            bannerView.setBannerStyle(5);
            bannerView.setImageLoader(new BannerImageLoader());
            bannerView.setBannerAnimation(Transformer.Default);
            bannerView.isAutoPlay(true);
            bannerView.setDelayTime(AppConstants.bannerDelayMillis);
            bannerView.setIndicatorGravity(7);
            bannerView.setOnBannerListener(index -> ListIntentMethod.openInfo(getActivity(), bannerInfos.get(index), ""));
            listView.addHeaderView(bannerHeader);
        }
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (InfoBean info : infos) {
            String imageUrl = info.getImageurl() == null ? "" : info.getImageurl();
            // Keeps the first of the comma-separated URLs and changes _middle to _big; example:
            // a_middle.jpg,b.jpg becomes a_big.jpg. A null URL becomes an empty string.
            images.add(imageUrl.split(",")[0].replaceAll("_middle", "_big"));
            titles.add(info.getInfotitle());
        }
        bannerView.setImages(images);
        bannerView.setBannerTitles(titles);
        bannerView.start();
    }

    @Override
    public void appendBannerInfos(List<InfoBean> infos) {
        // Fetched banners take the same path as cached ones and replace them.
        showBannerInfos(infos);
    }

    @Override
    public void showResourceInfos(List<InfoBean> infos) {
        // Replaces the whole list; an empty list shows the no-data text.
        adapter.setList(infos);
        nodataTv.setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMergedInfos(List<InfoBean> infos) {
        // Ends the pull-to-refresh indicator before showing the fetched infos.
        listView.onRefreshComplete();
        showResourceInfos(infos);
    }

    @Override
    public void showEmptyState() {
        // Removes the header and drops the reference, so the next non-empty banner call builds a
        // new one.
        if (bannerHeader != null) {
            listView.removeHeaderView(bannerHeader);
            bannerHeader = null;
        }
    }

    @Override
    public void showLoadError() {
        listView.onRefreshComplete();
        // The toast appears only when offline; other failures show no message.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        // Keeps the infos already shown, such as cached ones, and shows the no-data text only when
        // there are none.
        nodataTv.setVisibility(adapter.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The list's audio and its progress timer end with the list.
        adapter.release();
        super.onDestroyView();
    }
}
