/*
 * Shows a lazily loaded list of light apps in sections and opens the app the user taps. On the
 * first visibility the fragment sends the ids from its arguments to queryCates. showFirst receives
 * the columns and builds, inside one DelegateAdapter, an optional title adapter and a
 * CardListAdapter for each column. It then requests each column's items, passing the column index,
 * and showCates uses that index to pick the adapter to fill. A tap reads the cached user, which is
 * refreshed on first visibility and on every resume, and then opens login, starts the card SDK
 * with a signed query, or opens a web view.
 */
package com.eldero.android.product.card.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.card.contract.CardListContract;
import com.eldero.android.product.card.model.CardBean;
import com.eldero.android.product.card.presenter.CardListPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.GZColumnTitleAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.component.user.activity.UserCommonLogin;
import com.eldero.android.product.utils.SignUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardListFragment extends BaseLazyFragment<CardListPresenter> implements CardListContract.View {


    @BindView(R.id.general_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.general_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.im_none)
    ImageView im_none;

    /**
     * Argument key under which newInstance stores the id string and initData reads it back.
     */
    public static final String IDS = "ids";
    private DelegateAdapter delegateAdapter;
    /**
     * Starts empty, and every list adapter built in showFirst is given this same instance.
     */
    private List<LightAppBean> resourceBeanList = new ArrayList<>();
    private String ids;
    /**
     * Index i matches column i of the list given to showFirst and the num that comes back in
     * showCates. This holds only while the list is empty when showFirst runs.
     */
    public List<CardListAdapter> adapterList = new ArrayList<>();
    /**
     * Filled only when showFirst gets two or more columns, with one title per column in the same
     * order.
     */
    public List<GZColumnTitleAdapter> titleadapterList = new ArrayList<>();
    public String[] idlist;
    /**
     * Null means no logged-in user. It is re-read in initData, on first visibility and in
     * onResume, and checked on each item tap.
     */
    private UserInfoBean mUserInfoEntity = null;
    private static ESSCCallBack esscCallBack;

    /**
     * Puts ids in the fragment's arguments, so the value is still there when the system recreates
     * the fragment.
     */
    public static CardListFragment newInstance(String ids) {
        CardListFragment fragment = new CardListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IDS, ids);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onFirstUserVisible() {
        // The column query runs only the first time the page becomes visible. The user is read
        // again because a login may have happened since initData.
        presenter.queryCates(ids);
        mUserInfoEntity = new UserModel().getUserInfo();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void initView() {
        // Pull-to-refresh and load-more are both off, so content comes only from the
        // first-visibility query.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps cached views per item view type in this private pool: up to 10 of type 1 and 2 of
        // type 19. Other types keep the pool's default limit.
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        // With true, the view types from sub-adapters are used as given rather than remapped, so
        // the pool limits above match those raw types.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        mUserInfoEntity = new UserModel().getUserInfo();
        Bundle bundle = getArguments();
        // Without arguments, ids stays null; a bundle without the key gives "".
        if (bundle != null){
            ids = bundle.getString(IDS, "");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.general_refresh_recyclerview;
    }


    @Override
    public void setPresenter() {
        presenter = new CardListPresenter();
    }

    /**
     * num is the column index that showFirst passed to requestCates, so the items reach the
     * matching adapter. An index with no adapter throws IndexOutOfBoundsException.
     */
    @Override
    public void showCates(List<LightAppBean> children, int num) {
        adapterList.get(num).notify(children);
    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showFirst(List<ResourceBean> mInfos) {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        // A null or empty column list shows the placeholder image and builds no adapters.
        if (mInfos != null && mInfos.size() > 0) {
            im_none.setVisibility(View.GONE);
            for (int i = 0; i < mInfos.size(); i++) {
                //标题
                if (mInfos.size() > 1) {
                    // Titles are added only for two or more columns. For example, columns [A, B]
                    // give adapters in the order title A, list A, title B, list B, while one
                    // column gives just its list.
                    titleadapterList.add(new GZColumnTitleAdapter(new SingleLayoutHelper(), mInfos.get(i).getResourceName()));
                    adapters.add(titleadapterList.get(i));
                }

                CardListAdapter listAdapter = new CardListAdapter(resourceBeanList);
                adapterList.add(listAdapter);
                adapters.add(adapterList.get(i));
                adapterList.get(i).setOnItemClickListener(new CardListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(LightAppBean data) {
                        // Not logged in: open the login screen and stop. onResume reloads the
                        // user, so a later tap can go on.
                        if (mUserInfoEntity == null) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UserCommonLogin.class);
                            startActivity(intent);
                        } else {
                            // An app whose name contains this fixed text goes through signing and
                            // the card SDK instead of the web view.
                            if (data.getAppname().contains("社会保障卡")){
                                SignUtil.sign(mUserInfoEntity.getCardid(), mUserInfoEntity.getRealname(),"", "","", "", "","", new SignUtil.CallBackNet() {
                                    @Override
                                    public void onSuccess(String url) {
                                        // The signed query string is joined to the SDK's main URL
                                        // after a '?'.
                                        EsscSDK.getInstance().startSdk(getActivity(), Biap.getInstance().getMainUrl() + "?" + url, esscCallBack);
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        ToastUtils.showShort(message);
                                    }
                                });
                            }else {
                                // The parameters are joined with '&', so the app URL is expected
                                // to carry a query already. For example, "page?x=1" becomes
                                // "page?x=1&idCode=<card id>&licenseName=<app name>&name=<real
                                // name>".
                                String url = data.getUrl() + "&idCode=" + mUserInfoEntity.getCardid() + "&licenseName=" + data.getAppname() + "&name=" + mUserInfoEntity.getRealname();
                                WebviewActivity.intentActivity(getActivity(), url, "", "", "");
                            }
                        }
                    }
                });
                adapterList.get(i).setmOnItemLongClickListener(new CardListAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(LightAppBean data) {
                    }
                });
                // Runs on every pass with the growing list; the last call holds every adapter in
                // display order.
                delegateAdapter.setAdapters(adapters);
            }
            // Items are requested only after all adapters exist, so a showCates answer for index j
            // finds adapter j.
            for (int j = 0; j < mInfos.size(); j++) {
                presenter.requestCates(mInfos.get(j).getResourceId(), mInfos.get(j).getSpec(), mInfos.get(j).getCateimgUrl(), j);
            }
        } else {
            im_none.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCardList(List<CardBean> cardBeans) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login completed on the screen that an item tap opened.
        mUserInfoEntity = new UserModel().getUserInfo();
    }

    /**
     * On the positive button, sends a favourite request with the user's id and name, the app's
     * resource id, "1" and the app's spec. mUserInfoEntity must not be null at that point.
     */
    public void showDialog(LightAppBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否订阅")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.requestFavourite(mUserInfoEntity.getUserid(), mUserInfoEntity.getRealname(),
                                data.getResourceid(), "1", data.getSpec());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

}
