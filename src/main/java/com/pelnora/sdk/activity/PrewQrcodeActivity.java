/*
 * Shows the QR codes for one card type in two pager areas, local (request type 1) and other-region
 * (request type 2), switched by two tabs. getQrDetail and getOtherQrDetail fetch the codes and
 * rebuild their area's pager with one QrCodeDetailFragment per code, or with a single
 * ScanCodeEmptyFragment when there are none. RxJava interval subscriptions refetch every 30
 * seconds for the local area and every 10 seconds for the other area. mType records the active tab
 * so that a tab switch stops the other area's poll and starts this area's poll only on a real
 * change. A RefreshQrBean posted on EventBus cancels both polls and restarts fetching for the area
 * it names.
 */
package com.pelnora.sdk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.QrcodePageAdapter;
import com.pelnora.sdk.bean.DatasBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.RefreshQrBean;
import com.pelnora.sdk.bean.ScanCodeDataBean;
import com.pelnora.sdk.config.CardTypeNameForFullCodeCache;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.fragment.QrCodeDetailFragment;
import com.pelnora.sdk.fragment.ScanCodeEmptyFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.widget.BaseSubscriber;
import com.pelnora.sdk.widget.CirclePageIndicator;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrewQrcodeActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<DatasBean> mList;
    private String mCerId;
    private String mCertIdentifier;
    private ViewPager mVp;
    private ViewPager mVpOther;
    private Subscription mSubscribe;
    private Subscription mSubscribeOther;
    /**
     * Used as the title, as the typeName and card_name fragment argument, and as the cache key
     * cleared in onStart.
     */
    private String mTypeName;
    /**
     * When false, the tab bar is made INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private boolean mShowTab;
    private TextView mTvLocal;
    private TextView mTvNextLocal;
    private LinearLayout mLlTab;
    private RelativeLayout mRlLocal;
    private RelativeLayout mRlOther;
    private CirclePageIndicator mIndicator;
    /**
     * The loader is shown only for the first local fetch, so that the 30-second refreshes do not
     * flash it. Either callback clears this flag.
     */
    private boolean isFirst = true;
    private IndeterminateLoadingView mLoadingView;
    private CirclePageIndicator mIndicatorOther;
    //1 本地二维码 2外地二维码
    private int mType = 1;
    private boolean isFirstOther = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here pairs with the unregister call in onDestroy, which lets refresh
        // receive RefreshQrBean events.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prew_qrcode);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        // These extra keys must match the ones the launching code puts in the intent; a missing
        // showTab defaults to false.
        mList = getIntent().getParcelableArrayListExtra("qr_dada_list");
        mCerId = getIntent().getStringExtra("cerId");
        mCertIdentifier = getIntent().getStringExtra("certIdentifier");
        mTypeName = getIntent().getStringExtra("typeName");
        mShowTab = getIntent().getBooleanExtra("showTab", false);
        initView();
    }

    /**
     * Cancels both polls first so that the restarted timer is the only one running. isShengWai
     * chooses between an immediate other-region fetch with its 10-second poll and a local fetch
     * with its 30-second poll.
     */
    @Subscribe
    public void refresh(RefreshQrBean refreshQrBean) {
        disSubscribe();
        if (!refreshQrBean.isShengWai) {
            getQrDetail();
            setTimer();
        } else {
            getOtherQrDetail();
            setOtherTimer();
        }
    }

    //获取外地二维码信息
    private void getOtherQrDetail() {
        // Fetches the type 2 codes. Unlike getQrDetail, it never shows the loader itself and only
        // hides it. Any error code other than a disabled token shows a dialog whose button
        // finishes the activity, while a network failure keeps the pages already shown.
        RequestManager.instance().getScanCodeData(2, mCertIdentifier, mCerId, new HttpResponseListener<LWBean<List<ScanCodeDataBean>>>() {
            @Override
            public void onSuccess(LWBean<List<ScanCodeDataBean>> result) {
                mLoadingView.setVisibility(View.GONE);
                isFirstOther = false;
                if (result.code == 0) {
                    List<ScanCodeDataBean> list = result.data;
                    initOtherCodeView(list);
                } else if (LwCode.ERR_TOKEN_DISABLED == result.code) {
                    DialogUtils.showTokenDisabled(PrewQrcodeActivity.this, result.getMessage());
                } else {
                    DialogUtils.showSimpleDialog2(PrewQrcodeActivity.this, result.getMessage(), (dialog, which) -> {
                        finish();
                    });
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the type 1 codes and rebuilds the local pager on success. The error handling matches
     * getOtherQrDetail, and a network failure leaves the existing pages in place until the next
     * tick.
     */
    private void getQrDetail() {
        if (isFirst) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        RequestManager.instance().getScanCodeData(1, mCertIdentifier, mCerId, new HttpResponseListener<LWBean<List<ScanCodeDataBean>>>() {
            @Override
            public void onSuccess(LWBean<List<ScanCodeDataBean>> result) {
                mLoadingView.setVisibility(View.GONE);
                isFirst = false;
                if (result.code == 0) {
                    List<ScanCodeDataBean> list = result.data;
                    initCodeView(list);
                } else if (LwCode.ERR_TOKEN_DISABLED == result.code) {
                    DialogUtils.showTokenDisabled(PrewQrcodeActivity.this, result.getMessage());
                } else {
                    DialogUtils.showSimpleDialog2(PrewQrcodeActivity.this, result.getMessage(), (dialog, which) -> {
                        finish();
                    });
                }
            }

            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                isFirst = false;
            }
        });
    }

    /**
     * Cancels both polls and sets each field to null, so the later null checks in onClick and
     * setOtherTimer skip them.
     */
    private void disSubscribe() {
        if (mSubscribe != null) {
            if (!mSubscribe.isUnsubscribed()) {
                mSubscribe.unsubscribe();
                mSubscribe = null;
            }
        }
        if (mSubscribeOther != null) {
            if (!mSubscribeOther.isUnsubscribed()) {
                mSubscribeOther.unsubscribe();
                mSubscribeOther = null;
            }
        }
    }

    /**
     * A null or empty list falls through to the single empty page. Otherwise the pager's current
     * views are cleared and replaced by a new adapter holding one page per code.
     */
    private void initCodeView(List<ScanCodeDataBean> list) {
        if (list != null && list.size() >= 1) {
            List<Fragment> fragments = new ArrayList<>();
            mVp.getChildCount();
            mVp.destroyDrawingCache();
            mVp.removeAllViews();
            Random random = new Random();
            // Each code becomes its own fragment carrying its content, type, pureNumbers and the
            // card name; for example, three codes give three pages and visible dots.
            for (ScanCodeDataBean scanCodeDataBean : list) {
                Fragment fragment = new QrCodeDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", scanCodeDataBean.content);
                bundle.putInt("type", scanCodeDataBean.type);
                bundle.putString("typeName", mTypeName);
                bundle.putString("pureNumbers", scanCodeDataBean.pureNumbers);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            QrcodePageAdapter qrcodePageAdapter = new QrcodePageAdapter(getSupportFragmentManager(), PrewQrcodeActivity.this, fragments);
            mVp.setAdapter(qrcodePageAdapter);
            mIndicator.setViewPager(mVp);
            mIndicator.setVisibility(qrcodePageAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        } else {
            initEmptyPage();
        }
    }


    /**
     * Shows one ScanCodeEmptyFragment labelled with the card name. With a count of 1, the
     * indicator is always hidden.
     */
    private void initEmptyPage() {
        Fragment fragment = new ScanCodeEmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card_name", mTypeName);
        fragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        QrcodePageAdapter qrcodePageAdapter = new QrcodePageAdapter(getSupportFragmentManager(), PrewQrcodeActivity.this, fragments);
        mVp.setAdapter(qrcodePageAdapter);
        mIndicator.setViewPager(mVp);
        mIndicator.setVisibility(qrcodePageAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Mirrors initCodeView for the other-region pager. Each fragment instead gets type_sheng_wai
     * set to true and no typeName or pureNumbers.
     */
    private void initOtherCodeView(List<ScanCodeDataBean> list) {
        if (list != null && list.size() >= 1) {
            List<Fragment> fragments = new ArrayList<>();
            for (ScanCodeDataBean scanCodeDataBean : list) {
                Fragment fragment = new QrCodeDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("content", scanCodeDataBean.content);
                bundle.putInt("type", scanCodeDataBean.type);
                bundle.putBoolean("type_sheng_wai", true);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            QrcodePageAdapter qrcodePageAdapter = new QrcodePageAdapter(getSupportFragmentManager(), PrewQrcodeActivity.this, fragments);
            mVpOther.setAdapter(qrcodePageAdapter);
            mIndicatorOther.setViewPager(mVpOther);
            mIndicatorOther.setVisibility(qrcodePageAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        } else {
            initOtherEmptyPage();
        }
    }

    private void initOtherEmptyPage() {
        Fragment fragment = new ScanCodeEmptyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("card_name", mTypeName);
        fragment.setArguments(bundle);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        QrcodePageAdapter qrcodePageAdapter = new QrcodePageAdapter(getSupportFragmentManager(), PrewQrcodeActivity.this, fragments);
        mVpOther.setAdapter(qrcodePageAdapter);
        mIndicatorOther.setViewPager(mVpOther);
        mIndicatorOther.setVisibility(qrcodePageAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTvLocal = (TextView) findViewById(R.id.tv_local);

        mTvNextLocal = (TextView) findViewById(R.id.tv_next_local);

        mLlTab = (LinearLayout) findViewById(R.id.ll_tab);
        // This must run after mShowTab is read in onCreate, because the intent value decides
        // whether the tabs can be seen.
        mLlTab.setVisibility(mShowTab ? View.VISIBLE : View.INVISIBLE);
        mRlLocal = (RelativeLayout) findViewById(R.id.rl_local);

        mRlOther = (RelativeLayout) findViewById(R.id.rl_other);

        mTvLocal.setOnClickListener(this);
        mTvNextLocal.setOnClickListener(this);

        mVp = (ViewPager) findViewById(R.id.qrcode_viewpager);
        mVpOther = (ViewPager) findViewById(R.id.qrcode_viewpager_other);

        mIndicator = (CirclePageIndicator) findViewById(R.id.qrcode_indicator);
        mIndicatorOther = (CirclePageIndicator) findViewById(R.id.qrcode_indicator_other);

        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText(mTypeName);

        findViewById(R.id.btn_back).setOnClickListener(v -> {
            finish();
        });
        // Starts the first local fetch straight away, because the interval's first tick only
        // arrives after a full period. mType starts at 1, which matches this local start.
        getQrDetail();
        setTimer();
    }

    /**
     * Cancels any previous other-region poll before creating a new one. Observable.interval first
     * emits after 10 seconds and then every 10 seconds. observeOn moves each tick to the main
     * thread so the fetch callbacks can update views.
     */
    private void setOtherTimer() {
        if (mSubscribeOther != null) {
            mSubscribeOther.unsubscribe();
        }
        mSubscribeOther = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        getOtherQrDetail();
                    }
                });
    }

    /**
     * This is the local poll, which emits every 30 seconds and is delivered on the main thread so
     * getQrDetail can touch views.
     */
    private void setTimer() {
        mSubscribe = Observable.interval(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        getQrDetail();
                    }
                });
    }

    /**
     * Each tab restyles both labels, shows its own area and stops the other area's poll. The new
     * poll and an immediate fetch start only when mType actually changes, so tapping the tab that
     * is already active does not stack timers. For example, tapping the other-region tab while
     * mType is 1 sets it to 2, starts the 10-second poll and fetches at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_local) {
            mTvLocal.setTextColor(getResources().getColor(R.color.white));
            mTvLocal.setBackgroundResource(R.drawable.round_rectangle_blue_24dpbg);
            mTvNextLocal.setTextColor(getResources().getColor(R.color.blue_385ed5));
            mTvNextLocal.setBackgroundResource(R.drawable.round_rectangle_white_15dpbg);
            mRlLocal.setVisibility(View.VISIBLE);
            mRlOther.setVisibility(View.GONE);
            if (mSubscribeOther != null) {
                if (!mSubscribeOther.isUnsubscribed()) {
                    mSubscribeOther.unsubscribe();
                    mSubscribeOther = null;
                }
            }
            if (mType == 2) {
                mType = 1;
                setTimer();
                getQrDetail();
            }
        } else if (v.getId() == R.id.tv_next_local) {
            mTvNextLocal.setTextColor(getResources().getColor(R.color.white));
            mTvNextLocal.setBackgroundResource(R.drawable.round_rectangle_blue_24dpbg);
            mTvLocal.setTextColor(getResources().getColor(R.color.blue_385ed5));
            mTvLocal.setBackgroundResource(R.drawable.round_rectangle_white_15dpbg);
            mRlLocal.setVisibility(View.GONE);
            mRlOther.setVisibility(View.VISIBLE);
            if (mSubscribe != null) {
                if (!mSubscribe.isUnsubscribed()) {
                    mSubscribe.unsubscribe();
                    mSubscribe = null;
                }
            }
            if (mType == 1) {
                mType = 2;
                setOtherTimer();
                getOtherQrDetail();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the interval ticks from fetching and touching views after the
        // activity is gone.
        disSubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, clearing the cached shown code number stored
        // under this card name.
        CardTypeNameForFullCodeCache.instance().clearCurrentShowCodeNumberByCardName(mTypeName);
    }
}
