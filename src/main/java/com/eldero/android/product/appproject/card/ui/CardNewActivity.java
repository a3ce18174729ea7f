/*
 * Shows the card screen: a search bar, a back button and a three-tab ViewPager of
 * CardListNewFragment pages, driven by CardNewPresenter through the CardNewContract.View
 * callbacks. initData shows a loading indicator and asks the presenter for all cards of the stored
 * user. It opens login instead when no user info exists, and RxBus events trigger the same request
 * again later. The presenter answers through showAllCards or showEmptyView, which dismiss the
 * loading indicator and toggle the empty image, and showAllCards either builds the tab pages once
 * or tells the existing pages to refresh. showDialog lets a page confirm a subscription and posts
 * it through CardModel.
 */
package com.eldero.android.product.appproject.card.ui;

import android.annotation.SuppressLint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.card.model.CardModel;
import com.eldero.android.product.appproject.card.ui.mvp.CardNewContract;
import com.eldero.android.product.appproject.card.ui.mvp.CardNewPresenter;
import com.eldero.android.product.component.BaseFragmentPagerAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.sdzw.zhh.SdLoginUtils;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The presenter field is inherited from BaseActivity and filled by setPresenter; userInfoBean is
 * refreshed from UserModel before each card request and read again by showDialog.
 */
public class CardNewActivity extends BaseActivity<CardNewPresenter> implements CardNewContract.View{

    @BindView(R.id.card_list_vp)
    ViewPager cardListVp;
    @BindView(R.id.card_column_tl)
    TabLayout columnTl;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.im_none)
    ImageView im_none;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.search_rl)
    RelativeLayout search_rl;

    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Null until the first showAllCards call; whether it exists with a non-empty fragment list
     * decides if later results rebuild the tabs or only refresh the existing fragments.
     */
    private BaseFragmentPagerAdapter mPagerAdapter;
    UserInfoBean userInfoBean;


    @SuppressLint("CheckResult")
    @Override
    protected void initView() {

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A private pool, so the cache limits below apply to this RecyclerView only: view type 1
        // keeps up to 10 recycled views and type 19 up to 2.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // 按视图类型限制缓存数量
        viewPool.setMaxRecycledViews(1, 10);
        viewPool.setMaxRecycledViews(19, 2);
        delegateAdapter = new DelegateAdapter(layoutManager,true);
        recyclerView.setAdapter( delegateAdapter);
        mAdapters = new LinkedList<DelegateAdapter.Adapter>();
        CardNewActivity activity = this;
        // Both the search text and the search bar open CardSearchNewActivity; when isDoubleClick
        // returns true the tap is dropped, so a quick repeat does not open the screen twice.
        tv_search.setOnClickListener(view -> {
            if (DoubleClickUtils.isDoubleClick()){
                return;
            }
            CardSearchNewActivity.intent(activity);
        });

        search_rl.setOnClickListener(view -> {
            if (DoubleClickUtils.isDoubleClick()){
                return;
            }
            CardSearchNewActivity.intent(activity);
        });

        rl_back.setOnClickListener(view -> activity.finish());

        // Each of these two bus events re-reads the stored user and repeats the card request, so
        // the tabs refresh after a change elsewhere; the subscription is tied to the activity
        // through bindToLifecycle. Nothing is requested when the user is missing or the id is
        // blank or whitespace.
        RxBus.getInstace().toObservable("subscribe_search").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    userInfoBean = new UserModel().getUserInfo();
                    if (userInfoBean != null){
                        if (!StringUtils.isTrimEmpty(userInfoBean.getUserid())){
                            activity.presenter.requestAllCards(userInfoBean.getUserid());
                        }
                    }

                });

        RxBus.getInstace().toObservable("subscribe2").compose(bindToLifecycle())
                .subscribe(rxEventMsg -> {
                    userInfoBean = new UserModel().getUserInfo();
                    if (userInfoBean != null){
                        if (!StringUtils.isTrimEmpty(userInfoBean.getUserid())){
                            activity.presenter.requestAllCards(userInfoBean.getUserid());
                        }
                    }

                });

    }

    @Override
    protected void initData() {
        // The loading indicator stays up until a presenter callback or onDestroy cancels it. With
        // no stored user, the login screen is opened instead of requesting cards.
        LoadingUtils.show(this,"加载中");
        userInfoBean = new UserModel().getUserInfo();
        if (userInfoBean == null){
            SdLoginUtils.intentLogin(this);
        }else{
            if (!StringUtils.isTrimEmpty(userInfoBean.getUserid())){
                presenter.requestAllCards(userInfoBean.getUserid());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the loading indicator so it does not outlive the activity.
        LoadingUtils.cancel();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.card_activity;
    }

    /**
         * 通过反射修改TabLayout底部导航条的宽度
         */
    public static void setTabLayoutIndicator(TabLayout tabLayout) {

        // Posted so it runs after the TabLayout has been laid out and the tab views have real
        // widths.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
                    // mTabStrip and mTextView are private fields of the support TabLayout, so
                    // access is forced; if either field is absent the exception is only printed
                    // and the tabs keep their default look.
                    mTabStripField.setAccessible(true);

                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Padding is cleared so the margins below alone decide the tab's width.
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of 0 means the view has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the view's natural size instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        int tabWidth = tabView.getWidth();
                        if (tabWidth == 0)
                        {
                            tabView.measure(0, 0);
                            tabWidth = tabView.getMeasuredWidth();
                        }

                        //用左右外边距把tabView收窄到文字宽度
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 200 px tab with 80 px of text gets 60 px on each side,
                        // leaving 80 px for the indicator under it; integer division drops the odd
                        // pixel, so 201 and 80 also give 60 each.
                        params.leftMargin = (tabWidth - width) / 2;
                        params.rightMargin = (tabWidth - width) / 2;

                        tabView.setLayoutParams(params);
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        // Creates the presenter that initData and the bus handlers call through the inherited
        // presenter field.
        presenter = new CardNewPresenter();
    }

    @Override
    public void showAllCards(List<LightAppBean> list) {
        // The list content is not passed on to the pages. It only decides between hiding the empty
        // image and showing it, with a toast when the network is down.
        LoadingUtils.cancel();
        if (list != null && list.size() > 0){
            im_none.setVisibility(View.GONE);
        }else{
            if (!NetworkUtils.isConnected()){
                ToastUtils.showShort("连接失败");
            }
            im_none.setVisibility(View.VISIBLE);
        }
        // After the first result the pages already exist, so each CardListNewFragment is asked to
        // reload with updateData instead of being recreated.
        if (mPagerAdapter != null && mPagerAdapter.getmFragmentList() != null && mPagerAdapter.getmFragmentList().size() > 0){
            List<Fragment> fragmentList = mPagerAdapter.getmFragmentList();
            for (Fragment fragment:fragmentList){
               if (fragment instanceof CardListNewFragment){
                   ((CardListNewFragment)fragment).updateData();
               }
            }
        }else{
            List<Fragment> fragmentList = new ArrayList<>();

            List<String>  indexList = new ArrayList<>();
            indexList.add("常用");
            indexList.add("个人");
            indexList.add("法人");

            // Three pages keyed "1", "2" and "3", matched by position to the three titles above.
            fragmentList.add(CardListNewFragment.newInstance("1"));
            fragmentList.add(CardListNewFragment.newInstance("2"));
            fragmentList.add(CardListNewFragment.newInstance("3"));

            mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),this, fragmentList, indexList);

            cardListVp.setAdapter(mPagerAdapter);
            columnTl.setupWithViewPager(cardListVp);
            // With three pages, an offscreen limit of 2 keeps every page alive whichever tab is
            // shown.
            cardListVp.setOffscreenPageLimit(2);
            // Called after setupWithViewPager so the tab views to be resized already exist.
            setTabLayoutIndicator(columnTl);
        }
    }

    @Override
    public void showSearchCards(List<LightAppBean> list, String keyword) {

    }

    @Override
    public void showEmptyView() {
        // Same empty state as an empty list in showAllCards, but the tab pages are left untouched.
        LoadingUtils.cancel();
        im_none.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isConnected()){
            ToastUtils.showShort("连接失败");
        }
    }

    @Override
    public void toastMessage(String msg) {
        // Only dismisses the loading indicator; the message text is not shown.
        LoadingUtils.cancel();
    }

    /**
     * Asks for confirmation, then sends a favourite request for the given card with the stored
     * user's id and real name.
     */
    public void showDialog(LightAppBean data, int num){
        new AlertDialog.Builder(this)
                .setMessage("是否订阅")
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    new CardModel().requestFavourite(userInfoBean.getUserid(), userInfoBean.getRealname(),
                                    data.getResourceid(), "1", data.getSpec(),data).execute(new RequestCallBack<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // A missing result counts as "false", and contains("true")
                                        // accepts any result string holding that text. On success
                                        // the card is marked subscribed in memory; otherwise the
                                        // server's msg is shown, or a fallback text when it is
                                        // absent.
                                        String result = jsonObject.optString("result", "false");
                                        if (result.contains("true")) {
                                            ToastUtils.showShort("订阅成功");
                                            data.setIssubscribe(true);
                                        } else {
                                            ToastUtils.showShort(jsonObject.optString("msg", "订阅失败"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(int errorno, String msg) {
                                }
                            });
                    // The dialog closes as soon as the request is sent, not when it completes.
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .create().show();
    }
}
