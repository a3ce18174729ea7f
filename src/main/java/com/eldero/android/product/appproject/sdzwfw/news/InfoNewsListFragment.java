/*
 * Shows one column's news as a paged list, with an optional banner header built from banner items
 * passed in through the arguments. initView reads RESOURCE_ID and BANNER_LISTS, adds the banner
 * header, and wires item click, pull-to-refresh and load-more; initData and reloadData both call
 * loadInfos. loadInfos requests pageIndex through NewsDataLoader, replacing the items for page 1
 * and appending for later pages. A page of exactly 10 items is taken as a sign that more may
 * follow. A refresh also posts toFreshInfos so the parent reloads its columns and weather.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseListFragment;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.app.BannerImageLoader;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConstants;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoNewsListFragment extends BaseListFragment {

  /**
   * Column id sent with every page request.
   */
  private String resourceId;
  /**
   * Banner items from the arguments. Null or empty means no header and no empty-view offset.
   */
  private List<InfoBean> bannerInfos = new ArrayList<>();

  @BindView(R.id.infolist)
  SingleLayoutListView infoLv;
  @BindView(R.id.nodata_exp)
  EmptyExpection nodataExp;

  private Banner bannerView;

  private InfoListAdapter2 infoAdapter;
  private LoadingDialog loadingDialog;

  /**
   * 1-based page number. Refresh resets it, load-more increments it before the request, and an
   * error rolls it back.
   */
  private int pageIndex = 1;
  private NewsDataLoader infoRepository;
  private List<InfoBean> loadedInfos = new ArrayList<>();
  private EventTracker clickLogger;

  @Override
  protected int getLayoutId() {
    return R.layout.info_newlist_fragment;
  }

  @Override
  protected void reloadData() {
      loadInfos();
  }

  @Override
  protected void initData() {
      loadInfos();
  }

  @Override
  protected void initView() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      resourceId = arguments.getString("RESOURCE_ID");
      arguments.getString("RESOURCE_NAME");
      bannerInfos =  arguments.getParcelableArrayList("BANNER_LISTS");
    }
    clickLogger = new EventTracker();

    LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
    builder.setStyle(1);
    builder.setMessage("加载中");
    loadingDialog = builder.create();

    showBanner();
      infoRepository = new NewsDataLoader();
      pageIndex = 1;
      infoAdapter = new InfoListAdapter2(getActivity());

      infoLv.setAdapter(infoAdapter);
      infoLv.setCanRefresh(true);
      infoLv.setCanLoadMore(true);
      infoLv.setAutoLoadMore(true);

      infoLv.setOnItemClickListener((parent, view, position, id) -> {
          if (ClickUtils.isFastClick()) {
              return;
          }
          // 减去列表头部项数
          int index = position - infoLv.getHeaderViewsCount();
          if (index >= 0 && index < infoAdapter.getItems().size()) {
              // Header rows shift list positions, so the first row after the headers maps to adapter item 0.
              ListIntentMethod.openInfo(getActivity(), infoAdapter.getItems().get(index), "");
          }
      });
      // Besides reloading page 1, posting toFreshInfos makes the parent fragment refetch its
      // components and weather.
      infoLv.setOnRefreshListener(() -> {
          pageIndex = 1;
          loadInfos();
          RxBus.getInstance().post("toFreshInfos", null);
          if(clickLogger != null)
            clickLogger.track("资讯-刷新");
      });

      // The increment happens before the request and onError undoes it on failure. For example, a
      // failed page 3 leaves pageIndex at 2, so the next load-more asks for page 3 again.
      infoLv.setOnLoadListener(() -> {
          pageIndex++;
          loadInfos();
      });
  }

  /**
   * Adds the banner as a list header, so item positions after it are offset by
   * getHeaderViewsCount. Its height is half the screen width, e.g. 540 px on a 1080 px screen;
   * showEmptyState uses the same figure.
   */
  private void showBanner() {
    if (bannerInfos != null && bannerInfos.size() > 0) {
      LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
      View headerView = layoutInflater.inflate(R.layout.infolist_item_banner, infoLv, false);
      bannerView = (Banner) headerView.findViewById(R.id.item_banner);
      int height = ScreenUtils.getScreenWidth() / 2;
      bannerView.getLayoutParams().height = height;
      bannerView.setBannerStyle(5);
      bannerView.setImageLoader(new BannerImageLoader());
      bannerView.setBannerAnimation(Transformer.Default);
      bannerView.isAutoPlay(true);
        //切换图片间隔(单位毫秒)
        bannerView.setDelayTime(AppConstants.bannerDelayMillis);
        bannerView.setIndicatorGravity(7);
        infoLv.addHeaderView(headerView);
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Images and titles are filled in the same order as bannerInfos, so the click position
        // indexes straight back into that list.
        for (int i = 0; i < bannerInfos.size(); i++) {
            InfoBean info = bannerInfos.get(i);
            images.add(info.getImageUrl());
            titles.add(info.getTitle());
        }
        bannerView.setOnBannerListener((banPos) -> {
            InfoBean bInfo = bannerInfos.get(banPos);
            ListIntentMethod.openInfo(getActivity(), bInfo, "");
        });
        bannerView.setImages(images);
        bannerView.setBannerTitles(titles);
        bannerView.start();
    }
  }

  /**
   * Both callbacks end the refresh and load-more indicators so the list can accept the next
   * gesture.
   */
  private void loadInfos() {
    nodataExp.setVisibility(View.GONE);
    infoRepository.requestNewsInfos(resourceId, pageIndex + "", new Callback2() {
      @Override
      public void onSuccess(Object data) {
        LogUtils.log(new Object[]{"dev", "data==" + (String) data});
        loadingDialog.dismiss();
        nodataExp.setVisibility(View.GONE);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        List<InfoBean> infoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject((String) data).getJSONObject("data");
            JSONArray infoArray = jsonObject.optJSONArray("infos");
            infoList = infoRepository.parseInfoList(infoArray);
            // Exactly 10 items counts as a full page that may have more behind it; any other count
            // ends paging.
            if (infoList.size() == 10) {
                infoLv.setCanLoadMore(true);
                loadedInfos.addAll(infoList);
                if (pageIndex == 1) {
                    infoAdapter.setItems(infoList);
                } else {
                    infoAdapter.addItems(infoList);
                }
            } else if (pageIndex == 1) {
                infoLv.setCanLoadMore(false);
                if (infoArray == null || infoArray.length() == 0) {
                    showEmptyState();
                }
                infoAdapter.setItems(infoList);
            } else if (pageIndex > 1) {
                infoLv.setCanLoadMore(false);
                if (infoList != null && infoList.size() > 0) {
                    infoAdapter.addItems(infoList);
                }
                ToastUtils.show("暂无更多内容");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (pageIndex == 1) {
                infoAdapter.setItems(new ArrayList<InfoBean>());
            }
            onError(-1, e.getMessage());
        }
      }
      @Override
      public void onError(int code, String msg) {
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        // A page 1 failure shows the empty view. A later-page failure keeps the loaded items and
        // steps pageIndex back.
        if (pageIndex == 1) {
            showEmptyState();
        } else {
            pageIndex--;
        }
        toastMessage(msg);
      }
    });
  }

  /**
   * Both branches show the empty view, stop paging and dismiss the loading dialog. With a banner
   * present, the empty view is also pushed down by half the screen width.
   */
  private void showEmptyState() {
    if (bannerInfos != null && bannerInfos.size() > 0) {
      RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) nodataExp.getLayoutParams();
      // Matches the banner height so the empty view sits below it.
      layoutParam.topMargin = ScreenUtils.getScreenWidth() / 2;
      nodataExp.setVisibility(View.VISIBLE);
    } else {
      nodataExp.setVisibility(View.VISIBLE);
    }
    infoLv.setCanLoadMore(false);
    loadingDialog.dismiss();
  }
  /**
   * Left empty, so the messages that onError passes here are not shown.
   */
  @Override
  public void toastMessage(String msg) { }

  /**
   * The list reaches putParcelableArrayList through a raw cast, so it must be an ArrayList or
   * null.
   */
  public static InfoNewsListFragment newInstance(String resourceId, String resourceName, List<InfoBean> bannerLists) {
    Bundle arguments = new Bundle();
    arguments.putString("RESOURCE_ID", resourceId);
    arguments.putString("RESOURCE_NAME", resourceName);
    arguments.putParcelableArrayList("BANNER_LISTS", (ArrayList) bannerLists);
    InfoNewsListFragment fragment = new InfoNewsListFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void showEmptyView() {

  }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        // The list's audio and its progress timer end with the list.
        infoAdapter.release();
        super.onDestroyView();
    }

}
