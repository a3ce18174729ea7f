/*
 * Shows a results screen whose content depends on the intent's type extra. Type "1" is app search
 * results and "2" is guide entries. Type "3" is an info list, "4" is collected apps shown in both
 * a list and a grid, "5" is collected info items and "6" is info search results. initView builds
 * the adapter and click handling for the chosen type and asks SdSearchPresenter for data. The
 * presenter answers through the SdSearchContract.View callbacks, which replace the matching list
 * field and refresh the adapter. The click handlers index those same list fields by position, so
 * each callback swaps list and adapter together. The progress wheel and empty image are toggled
 * around collection requests, and tapping the empty image retries them.
 */
package com.eldero.android.product.appproject.Zixun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.component.banshiold.content.ServiceBanShiContentActivity;
import com.eldero.android.product.component.banshiold.content.ServiceLinkContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.appproject.lightapp.JSAppDetailActivity;
import com.eldero.android.product.component.lightapp.LightAppActivity;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.MoreDyAdapter;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.product.component.search.SearchappAdapter;
import com.eldero.android.product.component.search.SearchzixunAdapter;
import com.eldero.android.product.component.search.SearchznAdapter;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {

    @BindView(R.id.morelist)
    SingleLayoutListView listView;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    private SearchappAdapter searchappAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mygridview)
    GridView mygridview;
    private SearchznAdapter searchznAdapter;
    private SearchzixunAdapter searchzixunAdapter;
    /**
     * Used only as the page title; keyword2 is what the search requests send.
     */
    private String keyword;
    private String keyword2;
    /**
     * Type selector from the intent, compared with "1" to "6"; null or any other value matches no
     * branch, so the list gets no adapter and no request is made.
     */
    private String type;
    /**
     * Shared by types 1 and 4: showInfo and showCollectionList replace this reference, and every
     * app click handler reads the current one, so positions line up with what the adapters last
     * received through notifyRefresh.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    protected List<ServiceListEntity> mZhiNan = new ArrayList<>();
    protected List<InfoBean> mZiXun = new ArrayList<>();
    /**
     * Collected info items for type 5, replaced by showShoucang or showCollectionInfoList and read
     * by the type 5 click handler.
     */
    protected List<InfoBean> mShoucang = new ArrayList<>();
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.progressbar)
    ProgressWheel progressbar;
    /**
     * Read from the intent only for types 4 and 5 and passed to every collection request.
     */
    private String uuid;
    private InfoListAdapter mListAdapter;
    @BindView(R.id.emptyview)
    ImageView emptyview;
    private MoreDyAdapter moreDyAdapter;
    private MyGovToolGridViewAdapter gridViewAdapter;

    @Override
    public void setPresenter() {
        presenter = new SdSearchPresenter();
    }

    @Override
    public void showEmptyView() {
        info_nodata_tv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.morelayout;
    }

    @Override
    protected void initView() {
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra comes back as null; a null keyword leaves the title blank and a null
        // type skips every branch below.
        keyword = getIntent().getStringExtra("keyword");
        keyword2 = getIntent().getStringExtra("keyword2");
        type = getIntent().getStringExtra("type");
        tv_title.setText(keyword);
        if ("1".equals(type)) {
            searchappAdapter = new SearchappAdapter(this, mInfos);
            listView.setAdapter(searchappAdapter);
            // Only type 1 enables pull-to-refresh; a refresh reruns the same query, and showInfo
            // ends the refresh state when results arrive.
            listView.setCanRefresh(true);
            listView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.requestInfo(keyword2, BaseConfig.SITEID, "");
                }
            });
            presenter.requestInfo(keyword2, BaseConfig.SITEID, "");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An entry with a null or empty app id only shows a short toast. With an id,
                    // names containing a fixed phrase open LightAppActivity directly at applevel
                    // "3", and all others go through JSAppDetailActivity with the entry's own
                    // levels.
                    if (mInfos.get(position).getAppid() != null && !"".equals(mInfos.get(position).getAppid())) {
                        if (mInfos.get(position).getAppname().contains("山东企业融资")){
                            Intent intent=new Intent(MoreActivity.this, LightAppActivity.class);
                            intent.putExtra("url",mInfos.get(position).getUrl());
                            intent.putExtra("name",mInfos.get(position).getAppname());
                            intent.putExtra("appid",mInfos.get(position).getAppid());
                            intent.putExtra("appname",mInfos.get(position).getAppname());
                            intent.putExtra("applevel", "3");
                            startActivity(intent);
                        }else {
                            JSAppDetailActivity.intent(MoreActivity.this,mInfos.get(position).getAppid(),mInfos.get(position).getAppname(),mInfos.get(position).getRecommendLevel(),mInfos.get(position).getApplevel());
                        }

                    } else {
                        ToastUtils.showShort("当前应用没有标识符，无法进入");
                    }
                }
            });
        } else if ("2".equals(type)) {
            searchznAdapter = new SearchznAdapter(this, mZhiNan);
            listView.setAdapter(searchznAdapter);
            presenter.requestZhinan(keyword2, BaseConfig.SITEID, "");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                        long arg3) {
                    Intent intent = new Intent();
                    ServiceListEntity serviceListEntity = mZhiNan.get(arg2);
                    String isbm = serviceListEntity.getIsbm();
                    Bundle bundle = new Bundle();
                    // An isbm of "1" or "2" opens the entry's web apply link in
                    // ServiceLinkContentActivity with sharing on. Any other value, null included,
                    // opens the detail screen keyed by item code and row guid. Both titles read
                    // "[type]text", e.g. type "A" and text "B" give "[A]B", with missing parts as
                    // empty strings.
                    if ("1".equals(isbm) || "2".equals(isbm)) {
                        intent.setClass(MoreActivity.this, ServiceLinkContentActivity.class);
                        String webapplyurl = TextUtils.isEmpty(serviceListEntity.getWebapplyurl()) ? "" : serviceListEntity.getWebapplyurl();
                        String type = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                        String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                        intent.putExtra("webapplyurl", webapplyurl);
                        intent.putExtra("title", "[" + type + "]" + titletext);
                        intent.putExtra("withshare", true);
                        startActivity(intent);
                    } else {
                        String itemcode = TextUtils.isEmpty(serviceListEntity.getItemcode()) ? "" : serviceListEntity.getItemcode();
                        String type = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                        String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                        String rowguid = TextUtils.isEmpty(serviceListEntity.getRowguid()) ? "" : serviceListEntity.getRowguid();
                        // cnt takes the same title text value as titletext.
                        String cnt = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                        ServiceBanShiContentActivity.actionIntent(MoreActivity.this, itemcode, "[" + type + "]" + titletext, cnt, rowguid);
                    }
                }
            });
        } else if ("3".equals(type)) {
            mListAdapter = new InfoListAdapter(this);
            listView.setAdapter(mListAdapter);
            // Type 3 sets no click listener, so its rows only display.
            presenter.queryList();
        } else if ("4".equals(type)) {
            // Types 4 to 6 show the spinner before the first request; the matching result
            // callback, showMoreError or showCollectFail hides it.
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            uuid = getIntent().getStringExtra("uuid");
            moreDyAdapter = new MoreDyAdapter(MoreActivity.this, mInfos);
            // When the adapter reports a click, the spinner returns and the collected apps are
            // fetched again with the same arguments.
            moreDyAdapter.setOnClickListener(new MoreDyAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    presenter.requestCollectionList(uuid, "1");
                }
            });
            listView.setAdapter(moreDyAdapter);
            presenter.requestCollectionList(uuid, "1");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mInfos.get(position).getAppid() != null && !"".equals(mInfos.get(position).getAppid())) {
                        // Opens the app's page in AppWebviewActivity with its URL, name, id,
                        // department, icon and levels; the "0" and empty-string arguments are the
                        // same for every collected app.
                        AppWebviewActivity.intentActivity(MoreActivity.this, mInfos.get(position).getUrl(), mInfos.get(position).getAppname(), "0",
                                "", mInfos.get(position).getAppid(), mInfos.get(position).getAppname(), "", mInfos.get(position).getServerDepartment(),
                                mInfos.get(position).getIconpath(), mInfos.get(position).getRecommendLevel(), mInfos.get(position).getApplevel());
                    } else {
                        ToastUtils.showShort("当前应用没有标识符，无法进入");
                    }
                }
            });

            // Cell width for a four-column grid is screen width minus 30dp, split four ways with
            // integer division. For example, a 1080px screen at 3x density gives (1080 - 90) / 4 =
            // 247px.
            int mWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 4;
            gridViewAdapter = new MyGovToolGridViewAdapter(mInfos, MoreActivity.this, mWidth);
            mygridview.setAdapter(gridViewAdapter);
            // Results of this call also arrive in showCollectionList, which refreshes both
            // moreDyAdapter and the grid.
            presenter.requestCollectionList(uuid, "1");
            mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The grid indexes mInfos exactly as the list does, so both views open the
                    // same entry for the same position.
                    if (mInfos.get(position).getAppid() != null && !"".equals(mInfos.get(position).getAppid())) {
                        AppWebviewActivity.intentActivity(MoreActivity.this, mInfos.get(position).getUrl(), mInfos.get(position).getAppname(), "0",
                                "", mInfos.get(position).getAppid(), mInfos.get(position).getAppname(), "", mInfos.get(position).getServerDepartment(),
                                mInfos.get(position).getIconpath(), mInfos.get(position).getRecommendLevel(), mInfos.get(position).getApplevel());
                    } else {
                        ToastUtils.showShort("当前应用没有标识符，无法进入");
                    }
                }
            });
        } else if ("5".equals(type)) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            uuid = getIntent().getStringExtra("uuid");
            mListAdapter = new InfoListAdapter(this);
            listView.setAdapter(mListAdapter);
            presenter.requestCollectionList(uuid, "2");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position is reduced by one before indexing, so position 1 opens
                    // the first collected item.
                    ListIntentMethod.intentActivity(MoreActivity.this, mShoucang.get(position - 1), "");
                }
            });
        } else if ("6".equals(type)) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            searchzixunAdapter = new SearchzixunAdapter(this, mZiXun);
            listView.setAdapter(searchzixunAdapter);
            // Unlike the other search requests, the third argument here is "30" rather than empty.
            presenter.requestZixun(keyword2, BaseConfig.SITEID, "30");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same shift as type 5: position 1 opens the first result in mZiXun.
                    ListIntentMethod.intentActivity(MoreActivity.this, mZiXun.get(position - 1), "");
                }
            });
        }
        // The empty image works as a retry button for types 4 and 5: it hides itself and reruns
        // the collection request with the spinner on. For other types a tap only hides it.
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyview.setVisibility(View.GONE);
                if ("4".equals(type)) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    presenter.requestCollectionList(uuid, "1");
                } else if ("5".equals(type)) {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.spin();
                    presenter.requestCollectionList(uuid, "2");
                }
            }
        });
    }


    /**
     * Nothing to load here; requests start from initView, onResume and the click and retry
     * handlers.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground: the empty image is hidden and types 4, 5 and 1
        // fetch their data again. Other types keep their current lists.
        emptyview.setVisibility(View.GONE);
        if ("4".equals(type)) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            presenter.requestCollectionList(uuid, "1");
        }
        if ("5".equals(type)) {
            progressbar.setVisibility(View.VISIBLE);
            progressbar.spin();
            presenter.requestCollectionList(uuid, "2");
        }
        if ("1".equals(type)) {
            presenter.requestInfo(keyword2, BaseConfig.SITEID, "");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showInfo(List<LightAppBean> infos) {
        // Ends any pull-to-refresh in progress before the new list is applied.
        listView.onRefreshComplete();
        this.mInfos = infos;
        // Type 4 sends app results to the grid; every other path relies on searchappAdapter, which
        // only type 1 creates.
        if ("4".equals(type)) {
            gridViewAdapter.notifyRefresh(mInfos);
        } else {
            searchappAdapter.notifyRefresh(mInfos);
        }
    }

    @Override
    public void showZhinan(List<ServiceListEntity> listInfo) {
        // Hides the no-data text that showEmptyView may have shown earlier.
        info_nodata_tv.setVisibility(View.GONE);
        this.mZhiNan = listInfo;
        searchznAdapter.notifyRefresh(mZhiNan);
    }

    @Override
    public void showShoucang(List<InfoBean> infoBeans) {
        // Fills the info list adapter that types 3 and 5 create, hiding the spinner and the
        // no-data text.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        this.mShoucang = infoBeans;
        info_nodata_tv.setVisibility(View.GONE);
        mListAdapter.setList(mShoucang);
    }

    @Override
    public void showCollectionList(List<LightAppBean> appBeans) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        this.mInfos = appBeans;
        // Type 4 refreshes both list and grid with the same list; the other path uses
        // searchappAdapter.
        if ("4".equals(type)) {
            moreDyAdapter.notifyRefresh(mInfos);
            gridViewAdapter.notifyRefresh(mInfos);
        } else {
            searchappAdapter.notifyRefresh(mInfos);
        }
        // An empty result reveals the tappable empty image; a non-empty one leaves it as it was,
        // since onResume and the retry tap hide it before requesting.
        if (mInfos.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showZixun(List<InfoBean> infoBeans) {
        this.mZiXun = infoBeans;
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        searchzixunAdapter.notifyRefresh(mZiXun);
    }

    @Override
    public void showMoreError() {
        // Only stops the spinner; the lists and the empty image keep their current state.
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
    }

    /**
     * Messages the presenter sends here are dropped.
     */
    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showCollectionInfoList(List<InfoBean> infoBeans) {
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        // Collected info results for type 5; an empty list shows the retry image.
        mShoucang = infoBeans;
        mListAdapter.setList(mShoucang);
        if (mShoucang.size() == 0) {
            emptyview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCollectFail(String failtext) {
        // Shows the failure text, then the empty image, which types 4 and 5 can tap to retry.
        ToastUtils.showShort(failtext);
        progressbar.setVisibility(View.GONE);
        progressbar.stopSpinning();
        emptyview.setVisibility(View.VISIBLE);
    }

    /**
     * These search-page callbacks have no role on this screen and do nothing.
     */
    @Override
    public void setHotSearch(List<String> hotSearchItems) {

    }

    @Override
    public void setRecommend(List<String> recommendlist) {

    }

    @Override
    public void search_txtClick(String keyword) {

    }

    @Override
    public void showMoreInfoList(List<InfoBean> infoListInfos) {

    }

    @Override
    public void showRefreshError() {

    }

    @Override
    public void showRefreshList(List<InfoBean> infobeans) {

    }

    @Override
    public void showZhinanError() {

    }

    @Override
    protected void onDestroy() {
        // The info list (kinds 3 and 5) ends its audio and progress timer with the screen.
        if (mListAdapter != null) {
            mListAdapter.release();
        }
        super.onDestroy();
    }
}
