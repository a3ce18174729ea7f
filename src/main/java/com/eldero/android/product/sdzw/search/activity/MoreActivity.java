/*
 * Shows a "more results" page whose content depends on the "type" extra: "1" light-app search, "2"
 * requestZhinan results, "3" the queryList info list, "4" collection list kind "1" in both list
 * and grid, "5" collection list kind "2", "6" requestZixun results. initView builds the matching
 * adapter and click handling and asks SdSearchPresenter for data. The presenter answers through
 * the SdSearchContract.View callbacks below, which replace the backing list, refresh the adapter,
 * and close the loading dialog and the refresh spinner. Pull-to-refresh, the limit overlay's retry
 * and onResume send the same request again for the current type. The empty and limit overlays are
 * hidden before each reload and shown again only by callbacks that find no data or a failure.
 */
package com.eldero.android.product.sdzw.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.consultation.MyGovToolGridViewAdapter;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.banshiold.content.ServiceBanShiContentActivity;
import com.eldero.android.product.component.banshiold.content.entity.ServiceListEntity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.search.adapter.MoreDyAdapter;
import com.eldero.android.product.sdzw.search.adapter.SearchappAdapter;
import com.eldero.android.product.sdzw.search.adapter.SearchzixunAdapter;
import com.eldero.android.product.sdzw.search.adapter.SearchznAdapter;
import com.eldero.android.product.sdzw.search.mvp.SdSearchContract;
import com.eldero.android.product.sdzw.search.mvp.SdSearchPresenter;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.product.sdzw.zhh.utils.ZUtils;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity<SdSearchPresenter> implements SdSearchContract.View {
    @BindView(R.id.morelist)
    SingleLayoutListView listView;
    @BindView(R.id.im_top_back)
    ImageView im_top_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mygridview)
    GridView mygridview;
    @BindView(R.id.smartfresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyException)
    EmptyExpection emptyExpection;
    @BindView(R.id.expection_limit)
    LimitExpection limitExpection;
    private InfoListAdapter mListAdapter;
    /**
     * keyword is only shown as the title, while keyword2 is the text sent to every presenter
     * search.
     */
    private String keyword, keyword2;
    private JmTipDialog mTipDialog;
    /**
     * Holds "1" to "6". Any other value, including null when the extra is absent, sets up no
     * adapter or click handling, and a pull refresh then only finishes the spinner.
     */
    private String type;

    /**
     * The preference "sitidsearch" read in initView replaces this value, and that read also falls
     * back to "1".
     */
    private String searchSiteId = "1";
    /**
     * Read from the intent only for types "4" and "5" and passed to requestCollectionList; it
     * stays null for the other types.
     */
    private String uuid;
    /**
     * Backs types "1" and "4". showInfo and showCollectionList replace the reference with the
     * presenter's list, so item clicks index whichever list arrived last.
     */
    protected List<LightAppBean> mInfos = new ArrayList<>();
    /**
     * Each of these lists is replaced, not filled, by its show callback. showMoreError reads all
     * four to decide whether anything has loaded.
     */
    protected List<ServiceListEntity> mZhiNan = new ArrayList<>();
    protected List<InfoBean> mZiXun = new ArrayList<>();
    protected List<InfoBean> mShoucang = new ArrayList<>();
    private MyGovToolGridViewAdapter gridViewAdapter;
    private SearchappAdapter searchappAdapter;
    private MoreDyAdapter moreDyAdapter;
    private SearchznAdapter searchznAdapter;
    private SearchzixunAdapter searchzixunAdapter;

    /**
     * initView calls this before anything else, so mTipDialog is non-null wherever show() is
     * called without a null check (type "4", the limit retry, onResume).
     */
    private void preRenderPage() {
        mTipDialog = new JmTipDialog.Builder(this).setIconType(1).setTipWord("加载中").create();
        mTipDialog.show();
    }

    @Override
    public void setPresenter() {
        presenter = new SdSearchPresenter();
    }

    @Override
    public void showEmptyView() {
        emptyExpection.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String message) {
        // The message text is not displayed; the callback only closes a loading dialog that is
        // still showing.
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void search_txtClick(String speak) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from staying attached to a
        // destroyed activity.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // The info list ends its audio and progress timer with the screen.
        if (mListAdapter != null) {
            mListAdapter.release();
        }
    }

    @Override
    protected void initView() {
        // The dialog stays up until a result or error callback dismisses it.
        preRenderPage();
        searchSiteId = SPUtils.init().getString("sitidsearch", "1");
        smartRefreshLayout.setEnableRefresh(true);
        im_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Any of these extras may be null. A null keyword leaves the title empty, and a null type
        // matches no branch below.
        keyword = getIntent().getStringExtra("keyword");
        keyword2 = getIntent().getStringExtra("keyword2");
        type = getIntent().getStringExtra("type");
        tv_title.setText(keyword);
        // Type "1": both the initial load and the list view's own pull refresh call requestInfo,
        // and showInfo receives the result.
        if ("1".equals(type)) {
            searchappAdapter = new SearchappAdapter(this, mInfos);
            listView.setAdapter(searchappAdapter);
            listView.setCanRefresh(true);
            listView.setOnRefreshListener(() -> {

                presenter.requestInfo(keyword2, searchSiteId, "");
            });
            presenter.requestInfo(keyword2, searchSiteId, "");
            // Apps whose light nature is not "2" and whose level is "0" or blank open straight
            // away, even without login. Any other app needs user info (null sends the user to
            // login) and then ZUtils.canStepInto must allow it. Example: nature "1", level "2",
            // logged in, so it reaches the canStepInto check.
            listView.setOnItemClickListener((adapterView, view, i, l) -> {
                // A click that DoubleClickUtils reports as a double click is ignored, so one tap
                // cannot open two screens.
                if (DoubleClickUtils.isDoubleClick()) return;
                UserInfoBean info = (new UserModel()).getUserInfo();
                String applevel = mInfos.get(i).getApplevel();
                if (!"2".equals(mInfos.get(i).getLightNature())) {
                    if ("0".equals(applevel) || StringUtils.isTrimEmpty(applevel)) {
                        //游客应用
                        AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                                "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                                mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                        return;
                    } else {
                        //登录应用
                        if (info == null) {
                            SdLoginUtils.intentLogin(this);
                            return;
                        }
                    }
                } else {
                    if (info == null) {
                        SdLoginUtils.intentLogin(this);
                        return;
                    }
                }
                // User info is read again here; every path that reaches this line has already
                // confirmed it is non-null.
                boolean canGetInto = ZUtils.canStepInto(this, mInfos.get(i), (new UserModel()).getUserInfo());
                if (canGetInto) {
                    AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                            "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                            mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                }
            });
        } else if ("2".equals(type)) {
            // Type "2": only the SmartRefreshLayout refresh reloads this list, because the list
            // view's own refresh is not enabled here.
            searchznAdapter = new SearchznAdapter(this, mZhiNan);
            listView.setAdapter(searchznAdapter);
            presenter.requestZhinan(keyword2, searchSiteId, "");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (DoubleClickUtils.isDoubleClick()) return;
                    Intent intent = new Intent();
                    ServiceListEntity serviceListEntity = mZhiNan.get(position);
                    String isbm = serviceListEntity.getIsbm();
                    Bundle bundle = new Bundle();
                    String webapplyurl;
                    // isbm "1" or "2" opens the entry's webapplyurl in ServiceLinkContentActivity
                    // with sharing on. Any other value, including null, opens the local item
                    // screen by itemcode and rowguid.
                    if ("1".equals(isbm) || "2".equals(isbm)) {
                        //第三方连接
                        //获取第三方连接标识
                        intent.setClass(MoreActivity.this, ServiceLinkContentActivity.class);
                        webapplyurl = TextUtils.isEmpty(serviceListEntity.getWebapplyurl()) ? "" : serviceListEntity.getWebapplyurl();
                        //获取事项类型
                        String titletype = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                        //获取事项名称
                        String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                        intent.putExtra("webapplyurl", webapplyurl);
                        // The title is built as "[type]name": titletype "A" and titletext "B" give
                        // "[A]B", and a missing type gives "[]B".
                        intent.putExtra("title", "[" + titletype + "]" + titletext);
                        intent.putExtra("withshare", true);
                        startActivity(intent);
                    } else {
                        //本地事项
                        //获取事项编码
                        String itemcode = TextUtils.isEmpty(serviceListEntity.getItemcode()) ? "" : serviceListEntity.getItemcode();
                        //获取事项类型
                        String titletype = TextUtils.isEmpty(serviceListEntity.getTitletype()) ? "" : serviceListEntity.getTitletype();
                        //获取事项名称
                        String titletext = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();
                        String rowguid = TextUtils.isEmpty(serviceListEntity.getRowguid()) ? "" : serviceListEntity.getRowguid();
                        // affair repeats titletext, so the item screen gets the bare name as well
                        // as the bracketed title.
                        String affair = TextUtils.isEmpty(serviceListEntity.getTitletext()) ? "" : serviceListEntity.getTitletext();

                        ServiceBanShiContentActivity.actionIntent(MoreActivity.this, itemcode, "[" + titletype + "]" + titletext, affair,
                                rowguid);
                    }
                }
            });
        } else if ("3".equals(type)) {
            // Type "3" has no item click handler; its data comes from queryList.
            mListAdapter = new InfoListAdapter(this);
            listView.setAdapter(mListAdapter);
            presenter.queryList();
        } else if ("4".equals(type)) {
            // Type "4" loads collection list kind "1" for uuid and shows the same mInfos in the
            // list through moreDyAdapter and in the grid.
            mTipDialog.show();
            uuid = getIntent().getStringExtra("uuid");

            moreDyAdapter = new MoreDyAdapter(this, mInfos);
            // The adapter's click callback reloads collection list kind "1" with the dialog
            // showing, and repeated taps are dropped.
            moreDyAdapter.setOnClickListener(new MoreDyAdapter.OnClickListener() {
                @Override
                public void onClick() {
                    if (DoubleClickUtils.isDoubleClick()) return;
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                    presenter.requestCollectionList(uuid, "1");
                }
            });
            listView.setAdapter(moreDyAdapter);
            presenter.requestCollectionList(uuid, "1");
            listView.setOnItemClickListener((adapterView, view, i, l) -> {
                if (DoubleClickUtils.isDoubleClick()) return;
                UserInfoBean info = (new UserModel()).getUserInfo();
                String applevel = mInfos.get(i).getApplevel();
                if (!"2".equals(mInfos.get(i).getLightNature())) {
                    if ("0".equals(applevel) || StringUtils.isTrimEmpty(applevel)) {
                        //游客应用
                        AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                                "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                                mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                        return;
                    } else {
                        //登录应用
                        if (info == null) {
                            SdLoginUtils.intentLogin(this);
                            return;
                        }
                    }
                } else {
                    if (info == null) {
                        SdLoginUtils.intentLogin(this);
                        return;
                    }
                }
                boolean canGetInto = ZUtils.canStepInto(this, mInfos.get(i), (new UserModel()).getUserInfo());
                if (canGetInto) {
                    AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                            "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                            mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                }
            });


            // Each grid cell is a quarter of the screen width minus 30dp. Example: on a 1080 px
            // screen where 30dp is 90 px, (1080 - 90) / 4 = 247, with integer division dropping
            // the .5.
            int itemW = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30)) / 4;
            gridViewAdapter = new MyGovToolGridViewAdapter(mInfos, this, itemW);
            mygridview.setAdapter(gridViewAdapter);
            presenter.requestCollectionList(uuid, "1");
            // Grid clicks use the same guest, login and canStepInto routing as the list, and both
            // read mInfos.
            mygridview.setOnItemClickListener((adapterView, view, i, l) -> {
                if (DoubleClickUtils.isDoubleClick()) return;
                UserInfoBean info = (new UserModel()).getUserInfo();
                String applevel = mInfos.get(i).getApplevel();
                if (!"2".equals(mInfos.get(i).getLightNature())) {
                    if ("0".equals(applevel) || StringUtils.isTrimEmpty(applevel)) {
                        //游客应用
                        AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                                "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                                mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                        return;
                    } else {
                        //登录应用
                        if (info == null) {
                            SdLoginUtils.intentLogin(this);
                            return;
                        }
                    }
                } else {
                    if (info == null) {
                        SdLoginUtils.intentLogin(this);
                        return;
                    }
                }
                boolean canGetInto = ZUtils.canStepInto(this, mInfos.get(i), (new UserModel()).getUserInfo());
                if (canGetInto) {
                    AppWebviewActivity.intentActivity(this, mInfos.get(i).getUrl(), mInfos.get(i).getAppname(),
                            "0", "", mInfos.get(i).getAppid(), mInfos.get(i).getAppname(), "", mInfos.get(i).getServerDepartment(),
                            mInfos.get(i).getIconpath(), mInfos.get(i).getRecommendLevel(), mInfos.get(i).getApplevel());
                }
            });
        } else if ("5".equals(type)) {
            // Type "5" loads collection list kind "2" into the info list adapter. Clicks read
            // mShoucang, which showShoucang and showCollectionInfoList replace.
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            uuid = getIntent().getStringExtra("uuid");
            mListAdapter = new InfoListAdapter(this);
            listView.setAdapter(mListAdapter);
            presenter.requestCollectionList(uuid, "2");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (DoubleClickUtils.isDoubleClick()) return;
                    // The clicked position minus one indexes mShoucang, so position 1 opens the
                    // first entry.
                    ListIntentMethod.openInfo(MoreActivity.this, mShoucang.get(position - 1), "");

                }
            });
        } else if ("6".equals(type)) {
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            // Type "6" passes "30" as the third argument to requestZixun, where the other searches
            // pass an empty string.
            searchzixunAdapter = new SearchzixunAdapter(this, mZiXun);
            listView.setAdapter(searchzixunAdapter);
            presenter.requestZixun(keyword2, searchSiteId, "30");
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (DoubleClickUtils.isDoubleClick()) return;
                    // Same one-position offset as type "5": position 1 opens mZiXun's first entry.
                    ListIntentMethod.openInfo(MoreActivity.this, mZiXun.get(position - 1), "");

                }
            });
        }
        // Pull-to-refresh clears both overlays and reloads the list for the current type.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                limitExpection.setVisibility(View.GONE);
                emptyExpection.setVisibility(View.GONE);
                // For types "4", "5", "2" and "6" the spinner keeps running until the result
                // callback calls finishRefresh. For types "1" and "3" and unknown types it is
                // finished at once below, since showInfo never finishes it.
                if ("4".equals(type)) {
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                    presenter.requestCollectionList(uuid, "1");
                } else if ("5".equals(type)) {
                    if (mTipDialog != null) {
                        mTipDialog.show();
                    }
                    presenter.requestCollectionList(uuid, "2");
                } else if ("2".equals(type)) {
                    presenter.requestZhinan(keyword2, searchSiteId, "");
                } else if ("6".equals(type)) {
                    presenter.requestZixun(keyword2, searchSiteId, "30");
                } else {
                    if ("1".equals(type)) {
                        presenter.requestInfo(keyword2, searchSiteId, "");
                    } else if ("3".equals(type)) {
                        presenter.queryList();
                    }
                    refreshLayout.finishRefresh();
                }
            }
        });
        // The limit overlay's retry reloads only types "4" and "5"; for other types it just hides
        // both overlays.
        limitExpection.setOnRefreshListener(() -> {
            limitExpection.setVisibility(View.GONE);
            emptyExpection.setVisibility(View.GONE);
            if ("4".equals(type)) {
                mTipDialog.show();
                presenter.requestCollectionList(uuid, "1");
            } else if ("5".equals(type)) {
                mTipDialog.show();
                presenter.requestCollectionList(uuid, "2");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Types "1", "4" and "5" reload on every resume, so coming back from an app, item or login
        // screen fetches their lists again.
        emptyExpection.setVisibility(View.GONE);
        if ("4".equals(type)) {
            mTipDialog.show();
            presenter.requestCollectionList(uuid, "1");
        }
        if ("5".equals(type)) {
            if (mTipDialog != null) {
                mTipDialog.show();
            }
            presenter.requestCollectionList(uuid, "2");
        }
        if ("1".equals(type)) {
            presenter.requestInfo(keyword2, searchSiteId, "");
        }

    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getContentViewId() {
        return R.layout.morelayout;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void setHotSearch(List<String> hotWordList) {
    }

    @Override
    public void setRecommend(List<String> recommendList) {
    }

    @Override
    public void showInfo(List<LightAppBean> infoList) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        listView.onRefreshComplete();
        this.mInfos = infoList;
        if ("4".equals(type)) {
            gridViewAdapter.notifyRefresh(infoList);
        } else {
            searchappAdapter.notifyRefresh(mInfos);
        }
    }

    @Override
    public void showZhinan(List<ServiceListEntity> list) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        limitExpection.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh(true);
        emptyExpection.setVisibility(View.GONE);
        this.mZhiNan = list;
        searchznAdapter.notifyRefresh(mZhiNan);
    }

    @Override
    public void showZhinanError() {
    }

    @Override
    public void showShoucang(List<InfoBean> list) {
        limitExpection.setVisibility(View.GONE);
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        smartRefreshLayout.finishRefresh(true);
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        this.mShoucang = list;
        emptyExpection.setVisibility(View.GONE);
        mListAdapter.setList(mShoucang);

    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        limitExpection.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh(true);
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // Type "4" shows this list through moreDyAdapter and the grid. Every other type hands it
        // to searchappAdapter.
        this.mInfos = list;
        if ("4".equals(type)) {
            moreDyAdapter.notifyRefresh(list);
            gridViewAdapter.notifyRefresh(list);
        } else {
            searchappAdapter.notifyRefresh(mInfos);
        }
        // Only a zero-size result shows the empty overlay. A non-empty result leaves the overlay
        // as it was, and refresh and onResume have already hidden it.
        if (mInfos.size() == 0) {
            emptyExpection.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showZixun(List<InfoBean> list) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        this.mZiXun = list;
        limitExpection.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh(true);
        searchzixunAdapter.notifyRefresh(mZiXun);
    }

    @Override
    public void showMoreInfoList(List<InfoBean> infos) {
    }

    @Override
    public void showRefreshList(List<InfoBean> infos) {
    }

    @Override
    public void showRefreshError() {
    }

    @Override
    public void showMoreError() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        smartRefreshLayout.finishRefresh(true);
        limitExpection.setVisibility(View.GONE);
        emptyExpection.setVisibility(View.GONE);
        if ((mInfos == null || mInfos.size() <= 0) && (mZhiNan == null || mZhiNan.size() <= 0)
                && (mZiXun == null || mZiXun.size() <= 0) && (mShoucang == null || mShoucang.size() <= 0)) {
            limitExpection.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCollectionInfoList(List<InfoBean> list) {
        limitExpection.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh(true);
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        this.mShoucang = list;
        mListAdapter.setList(mShoucang);
        if (mShoucang.size() == 0) {
            emptyExpection.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showCollectFail(String msg) {
        limitExpection.setVisibility(View.GONE);
        ToastUtils.showShort(msg);
        smartRefreshLayout.finishRefresh(true);
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        emptyExpection.setVisibility(View.GONE);
        limitExpection.setVisibility(View.VISIBLE);
    }

}
