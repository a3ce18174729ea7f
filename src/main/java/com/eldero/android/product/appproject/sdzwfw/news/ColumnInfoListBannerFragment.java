/*
 * Shows a news home screen: a toolbar with weather, search hint, city name and shortcuts, above a
 * tab strip of columns, each backed by an InfoNewsListFragment in a ViewPager. initView reads the
 * category id, builds the loader and calls loadColumns. loadColumns first parses cached component
 * JSON, then reads the cached flag, then asks the server, and re-parses and re-caches only when
 * the returned flag differs. parseComponents takes the banner entry into infoBeans and the column
 * entry into resourceBeans, and showColumnTabs then builds one child fragment per column on the UI
 * thread and hands each one the banner list. A toFreshInfos post from a child list sets refreshing
 * and repeats the weather and column loads.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.utils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.app.StorageUtil;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.search.SdSearchActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.site.SiteSelectActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnInfoListBannerFragment extends BaseFragment {

  /**
   * ColumnInfoListBannerFragment_ViewBinding fills the BindView fields by direct assignment, so
   * they must stay non-private.
   */
  @BindView(R.id.column_tl)
  TabLayout columnTl;

  @BindView(R.id.column_vp)
  ViewPager columnVp;

  @BindView(R.id.image_loading)
  ImageView preLoadingImg;

  @BindView(R.id.nodata_exp)
  EmptyExpection emptyExpection;

  @BindView(R.id.rl_sd_toolbar_p)
  RelativeLayout rl_sd_toolbar_p;
  @BindView(R.id.tv_weatherTemp)
  TextView tv_weatherTemp;
  @BindView(R.id.rl_search)
  RelativeLayout rl_search;
  @BindView(R.id.iv_qrcode)
  ImageView iv_qrcode;
  @BindView(R.id.rl_citychange)
  RelativeLayout rl_citychange;
  @BindView(R.id.tv_cityname)
  TextView tv_cityname;
  @BindView(R.id.ll_right)
  LinearLayout ll_right;
  @BindView(R.id.tv_search_hint)
  TextView tv_search_hint;

  @BindView(R.id.ll_tab)
  LinearLayout ll_tab;

  /**
   * Category id from the CATE_ID argument. It is the StorageUtil key for the cached component
   * JSON, part of the key for the cached flag, and the id sent to showNewsComponents.
   */
  private String cateId = "";

  /**
   * Category name from the arguments, used only as the prefix of the tab-click tracking label.
   */
  private String cateName = "";

  /**
   * Set once cached component JSON with content has been read, whether it was parsed or skipped. A
   * later network error then keeps the cached tabs instead of showing the empty view.
   */
  private boolean cacheLoaded;
  /**
   * Set by a toFreshInfos event so the next loadColumns skips re-parsing the cache. It is cleared
   * only when the cache lookup returns non-empty content.
   */
  private boolean refreshing = false;
  /**
   * Last known component flag, read from storage and sent to the server; it is "-1" when nothing
   * is stored. A server reply carrying the same flag is ignored as unchanged.
   */
  private String componentFlag = "-1";

  /**
   * Banner items from the latest banner component. Each column fragment receives this list as it
   * stands when showColumnTabs runs.
   */
  private List<InfoBean> infoBeans = new ArrayList<>();
  private List<ResourceBean> resourceBeans = new ArrayList<>();

  private ColumnScrollAdapter scrollAdapter;
  private NewsDataLoader infoRepository;
  private EventTracker clickLogger;

  /**
   * Runs on the UI thread because storage and network callbacks can reach it. With an empty or
   * null list, the tab row is hidden and the loading image is left as it was.
   */
  private void showColumnTabs(List<ResourceBean> resourceBeans) {
      if (getActivity() != null)
        getActivity().runOnUiThread(() -> {
          if (resourceBeans != null && resourceBeans.size() > 0) {
              preLoadingImg.setVisibility(View.GONE);
              emptyExpection.setVisibility(View.GONE);
              ll_tab.setVisibility(View.VISIBLE);
              //四个及以上显示滚动Mode,否则为平铺Mode
              if (resourceBeans != null && resourceBeans.size() >= 4) {
                  columnTl.setTabMode(TabLayout.MODE_SCROLLABLE);
              } else {
                  columnTl.setTabMode(TabLayout.MODE_FIXED);
              }
              List<Fragment> fragments = new ArrayList<>();
              List<String> titles = new ArrayList<>();
              for (ResourceBean resourceBean : resourceBeans) {
                titles.add(resourceBean.getResourceName());
                fragments.add(InfoNewsListFragment.newInstance(resourceBean.getResourceId(), resourceBean.getResourceName(), infoBeans));
              }

              // getChildFragmentManager needs the fragment to be attached, so a reply that arrives
              // after detach builds nothing.
              if (isAdded()) {
                //手动传入Fragments
                scrollAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
                columnVp.setAdapter(scrollAdapter);
                columnTl.setupWithViewPager(columnVp);
                columnTl.setTabGravity(TabLayout.GRAVITY_CENTER);
                columnTl.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.app_main_color));
                columnTl.setSelectedTabIndicatorHeight(DensityUtils.dip2px(1.5f));
                columnTl.setTabTextColors(getActivity().getResources().getColor(R.color.list_title_color), getActivity().getResources().getColor(R.color.app_main_color));

                // Must follow setupWithViewPager, which creates the tabs that receive the custom
                // views.
                setupTabTitles();
              }
          } else {
              ll_tab.setVisibility(View.GONE);
          }
        });
  }

  /**
   * Walks the component array in order and replaces infoBeans when it meets the banner entry. A
   * banner entry placed after the column entry therefore does not reach the tabs built in that
   * same pass. Malformed JSON ends the walk at the bad entry and is only logged.
   */
  private void parseComponents(String content) {
    try {
      JSONArray infoArray = new JSONArray(content);
      for (int i = 0; i < infoArray.length(); i++) {
        JSONObject object = (JSONObject) infoArray.get(i);

        String componentType = object.optString("componentType", "-1");
        String componentStyleType = object.optString("componentStyleType", "-1");

        // Banner entry: componentType "3" with style "1002". getJSONArray throws if "infos" is
        // missing, which ends the walk.
        if ("3".equals(componentType) && "1002".equals(componentStyleType)) {//轮播
          JSONArray bannerArray = object.getJSONArray("infos");
          infoBeans = infoRepository.parseInfoList(bannerArray);
        } else if ("2".equals(componentType) && "2".equals(componentStyleType)) {//栏目
          JSONArray columnsArray = object.getJSONArray("list");
          resourceBeans = infoRepository.parseColumns(columnsArray);
          if (resourceBeans != null && resourceBeans.size() > 0) {
            showColumnTabs(resourceBeans);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns until initView has created the loader. A string result is shown as the temperature,
   * and an error shows placeholder dashes. Both paths check the view for null because the reply
   * can arrive after unbind has cleared it.
   */
  private void loadWeather() {
      if (infoRepository == null) { return; }
      NewsDataLoader.requestWeather(new Callback2() {
      @Override
      public void onSuccess(Object data) {
          if (data instanceof String) {
              if (getActivity() != null)
                  getActivity().runOnUiThread(() -> {
                      if(tv_weatherTemp != null)
                        tv_weatherTemp.setText(data + "");
                  });
          }
      }
      @Override
      public void onError(int code, String msg) {
          if (getActivity() != null)
              getActivity().runOnUiThread(() -> {
                  if(tv_weatherTemp != null)
                      tv_weatherTemp.setText("一 一");
              });
      }
    });
  }

    /**
     * Runs three steps in sequence: cached component JSON, then the cached flag, then the server
     * request. The request is sent only from the success path of the flag lookup, so a failing
     * flag read skips the network.
     */
    private void loadColumns() {
        StorageUtil.loadStorageItem(cateId, new Callback2() {
            @Override
            public void onSuccess(Object data) {
                // The string "undefined" is treated the same as a missing cache entry.
                if (data != null && !"undefined".equals(data)) {
                    String colmunInfo = (String) data;
                    if (colmunInfo.length() > 0) {
                        cacheLoaded = true;
                        if (!refreshing) {
                            parseComponents(colmunInfo);
                        }
                        refreshing = false;
                    }
                }
                StorageUtil.loadStorageItem("componentflag" + cateId, new Callback2() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data != null && !"undefined".equals(data)) {
                            componentFlag = (String) data;
                        }

                        // Reads "data.componentflag" and "data.lists" from the reply. If the flag
                        // matches the stored one, the cached tabs stay. Otherwise, when lists is
                        // present, it is parsed and both the flag and the JSON are written back
                        // for the next start.
                        infoRepository.showNewsComponents(cateId, "", componentFlag, new Callback2() {
                            @Override
                            public void onSuccess(Object data) {
                                LogUtils.log(new Object[]{"dev", "data==" + data});
                                if (data != null && data instanceof String) {
                                    try {
                                        JSONObject jsonObject_data = new JSONObject((String) data);
                                        JSONObject jsonObject = jsonObject_data.optJSONObject("data");
                                        if (jsonObject != null) {
                                            String componentflag = jsonObject.optString("componentflag", "-1");
                                            JSONArray lists = jsonObject.optJSONArray("lists");
                                            // Example: a stored flag "7" and a reply flag "7"
                                            // return here without parsing or saving.
                                            if (componentFlag.equals(componentflag)) { return; }
                                            if (lists != null && !StringUtils.isEmpty(lists.toString())) {
                                                parseComponents(lists.toString());
                                                StorageUtil.saveStorageItem("componentflag" + cateId, componentflag, null);
                                                StorageUtil.saveStorageItem(cateId, lists.toString(), null);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                // The empty view appears only when no cached content was shown, so
                                // an offline start with a cache keeps its tabs.
                                if (!cacheLoaded && getActivity() != null)
                                    getActivity().runOnUiThread(() -> {
                                        if (preLoadingImg != null && emptyExpection != null) {
                                            preLoadingImg.setVisibility(View.GONE);
                                            emptyExpection.setVisibility(View.VISIBLE);
                                        }
                                    });
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

  /**
   * Replaces each tab's default view with the adapter's view for the same position.
   */
  private void setupTabTitles() {
      for (int i = 0; i < columnTl.getTabCount(); i++) {
          TabLayout.Tab tab = columnTl.getTabAt(i);
          if (tab != null)
              tab.setCustomView(scrollAdapter.getTabView(i));
      }
  }

  /**
   * 显示当前选择的城市名称
   */
  private void showCityName() {
    // Shows the name stored under SITENAME, or the default when none is stored.
    String cityName = SPUtils.getInstance().getString("SITENAME", "省本级");
    // Example: a 7-character name shows as its first 5 characters followed by "...".
    if (cityName.length() > 5) {
      cityName = cityName.substring(0, 5) + "...";
    }
    tv_cityname.setText(cityName);
  }

  @Override
  protected void initData() {
      loadWeather();
      // Cached search hint text; skipped when the store answers "undefined".
      StorageUtil.loadStorageItem("searchHints", new Callback2() {
          @Override
          public void onSuccess(Object data) {
            if (getActivity() != null)
                getActivity().runOnUiThread(() -> {
                    if(tv_search_hint != null && !"undefined".equals(data))
                        tv_search_hint.setHint((String) data);
                });
        }
          @Override
          public void onError(int code, String msg) { }
      });
      showCityName();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // the site may have been changed from another tab (Weex "site")
      if (!hidden) showCityName();
  }

  @Override
  public void onResume() {
      super.onResume();
      // back from the site picker this button opens
      showCityName();
  }

  /**
   * initView reads the arguments back under the same CATE_ID and CATE_NAME keys.
   */
  public static ColumnInfoListBannerFragment newInstance(String resourceId, String resourceName) {
    Bundle arguments = new Bundle();
    arguments.putString("CATE_ID", resourceId);
    arguments.putString("CATE_NAME", resourceName);
    ColumnInfoListBannerFragment fragment = new ColumnInfoListBannerFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initView(View view) {

    Bundle arguments = getArguments();
    if (arguments != null) {
      cateId = arguments.getString("CATE_ID");
      cateName = arguments.getString("CATE_NAME");
    }
    infoRepository = new NewsDataLoader();
    clickLogger = new EventTracker();

    // The toolbar height is the status bar height plus 43.2 dp in pixels, leaving room for the
    // status bar above the toolbar content.
    rl_sd_toolbar_p.getLayoutParams().height = StatusBarUtils.getStatusBarHeight() + DensityUtils.dip2px(43.2f) ;

    rl_citychange.setOnClickListener(v -> SiteSelectActivity.start(getActivity()));
    rl_search.setOnClickListener(v -> SdSearchActivity.start(getActivity()));
    // The QR code button only posts the string "qrcode" on the default EventBus rather than
    // opening a screen here.
    iv_qrcode.setOnClickListener(v -> EventBus.getDefault().post("qrcode"));
    ll_right.setOnClickListener(v -> MessageActivity.start(getActivity(), 2));


    loadColumns();

    // InfoNewsListFragment posts toFreshInfos on pull-to-refresh. The subscription is tied to the
    // lifecycle provider, and the refreshing flag makes loadColumns rely on the server instead of
    // re-parsing the cache.
    RxBus.getInstance().observe("toFreshInfos").compose(getLifecycleProvider()).subscribe(event -> {
      refreshing = true;
      loadWeather();
      loadColumns();
    });

    columnTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The tracked label joins cateName and the tab text with a hyphen, for example
        // "News-Policy", and is sent with type "3".
        String charString = tab.getText() + "";
        if (!StringUtils.isEmpty(charString)) {
          if (clickLogger != null)
            clickLogger.track("3", cateName + "-" + charString);
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }
    });

  }

  @Override
  public void showEmptyView() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.column_info_banner_fragment;
  }

  public ColumnInfoListBannerFragment() {

  }
}
