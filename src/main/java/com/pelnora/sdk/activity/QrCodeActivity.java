/*
 * Shows a user's QR codes for one certificate id as swipeable pages. When launched with a ticket,
 * it first exchanges the ticket for an open id and stores it in preferences, and only then
 * requests the QR list; without a ticket it requests the list directly. A successful load stores
 * the list in mDatas and builds one fragment per item. The pager listener keeps mSelectPostion on
 * the visible page, so the action links pass that item's fields to the next screen. The page
 * registers with the default EventBus in onCreate, unregisters in onDestroy and closes itself on
 * ExitSDK.
 */
package com.pelnora.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.QrcodePageAdapter;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.QrCodeNewBean;
import com.pelnora.sdk.bean.QrInfoBean;
import com.pelnora.sdk.fragment.QrCodeEmptyFragment;
import com.pelnora.sdk.fragment.QrCodeFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.BaseSubscriber;
import com.pelnora.sdk.widget.CirclePageIndicator;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QrCodeActivity extends BaseActivity {

    private TextView mTvTitle;

    private TextView mFuben;

    private TextView mTvUseRecord;

    private TextView mTvFeedBack;

    private TextView mTvUpdateTime;

    private TextView mTvQrDetail;

    private LinearLayout mLlEmpty;

    private LinearLayout mLlContent;

    private View mViewDivider;

    private CirclePageIndicator mIndicator;

    private ViewPager mViewPager;

    private String mToken;

    /**
     * Certificate id taken from the "qr_type" extra; it is sent with every QR request and
     * forwarded to child screens under "cerId".
     */
    private String mCertId;

    private Subscription mSubscribe;

    private int mQrCodeVaildDate;

    private QrCodeNewBean mQrCodeNewBean;

    /**
     * Index of the pager page last reported by onPageSelected; it stays 0 until the user swipes,
     * which matches the first page.
     */
    private int mSelectPostion;

    private IndeterminateLoadingView mLoadingView;

    /**
     * Last list returned with code 0. It is replaced even when the new list is null or empty, and
     * every click handler reads it at mSelectPostion.
     */
    private List<QrInfoBean> mDatas;

    private static final int IMAGE_PICKER = 109;


    /**
     * Both extras are read back in onCreate under the same keys; the value passed as type becomes
     * mCertId, so every request uses it as the certificate id.
     */
    public static void start(Context context, String mToken, String type) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra("ticket", mToken);
        intent.putExtra("qr_type", type);
        context.startActivity(intent);
    }

    /**
     * Finishes this page whenever an ExitSDK event is posted to the default bus; this works only
     * while registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void closePage(ExitSDK event) {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_qr_code);
        mViewPager = (ViewPager) findViewById(R.id.qrcode_viewpager);
        mTvTitle = (TextView) findViewById(R.id.title_text);
        mFuben = (TextView) findViewById(R.id.tv_fuben);
        mTvUseRecord = (TextView) findViewById(R.id.tv_use_record);
        mTvFeedBack = (TextView) findViewById(R.id.tv_feedback);
        mTvQrDetail = (TextView) findViewById(R.id.tv_qr_detail);
        mTvUpdateTime = (TextView) findViewById(R.id.tv_update_time);
        mViewDivider = findViewById(R.id.view_divider);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mIndicator = (CirclePageIndicator) findViewById(R.id.qrcode_indicator);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        String ticket = getIntent().getStringExtra("ticket");
        mCertId = getIntent().getStringExtra("qr_type");

        initClick();
        // A non-empty ticket means the open id is fetched first and getOpenId chains into
        // getQrcodeData on success, so exactly one of the two paths starts the QR load.
        if (!TextUtils.isEmpty(ticket)) {
            getOpenId(ticket);
        } else {

            getQrcodeData(mCertId);
        }


        // Attached whichever path loads the data; it only records the index that the click
        // handlers use.
        initViewPagerListener();
    }

    /**
     * Shows the spinner and exchanges the ticket for an open id. On code 0 the data, cast to
     * String, is saved through PreferenceHelper before getQrcodeData runs, so the QR request goes
     * out after the open id is stored. A failure or a non-zero code hides the spinner and toasts
     * the message, and the QR list is then not requested.
     */
    private void getOpenId(String mToken) {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getOpenId(mToken, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.getInstance(QrCodeActivity.this).showToast(throwable.getMessage());
                mLoadingView.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(LWBean<Object> bean) {
                if (bean.code == 0) {
                    PreferenceHelper.setOpenId(QrCodeActivity.this, (String) bean.data);
                    // The spinner is left visible here; getQrcodeData keeps it up and hides it
                    // when its own response arrives.
                    getQrcodeData(mCertId);
                } else {
                    mLoadingView.setVisibility(View.GONE);
                    ToastUtils.getInstance(QrCodeActivity.this).showToast(bean.getMessage());

                }
            }
        });
    }

    /**
     * Unsubscribes only if a subscription exists and is still active, and clears mSubscribe only
     * in that case, so a second call does nothing.
     */
    private void disSubscribe() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
            mSubscribe = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any interval subscription before the activity goes away, so no tick reloads data
        // on a destroyed page; the unregister pairs with the register in onCreate.
        disSubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each handler reads mDatas at mSelectPostion, so it acts on the page currently shown and
     * depends on a completed load having filled mDatas.
     */
    private void initClick() {


        mFuben.setOnClickListener(v -> {
            PreviewActivity.start(QrCodeActivity.this, mCertId, mDatas.get(mSelectPostion).certIdentifier);
        });

        mTvUseRecord.setOnClickListener(v ->
                startActivity(new Intent(this, RecordActivity.class).putExtra("cerId", mCertId)));


        mTvFeedBack.setOnClickListener(v -> {
            startActivity(new Intent(this, FeedBackActivity.class).putExtra("cerId", mCertId).putExtra("typeName", mDatas.get(mSelectPostion).typeName));
        });

        // showTab is true only when the selected item's transProvinceFlag equals the string "1";
        // equals is called on the flag itself, so the flag has to be non-null.
        mTvQrDetail.setOnClickListener(v -> {
            startActivity(new Intent(this, PrewQrcodeActivity.class)
                    .putExtra("cerId", mCertId)
                    .putExtra("typeName", mDatas.get(mSelectPostion).typeName)
                    .putExtra("showTab", mDatas.get(mSelectPostion).transProvinceFlag.equals("1"))
                    .putExtra("certIdentifier", mDatas.get(mSelectPostion).certIdentifier));


        });
    }

    /**
     * 获取数据
     */
    private void getQrcodeData(String mCerId) {
        // Raised on every call, including the one chained from getOpenId, where it is already
        // visible.
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getQrInfo(mCerId, new HttpResponseListener<LWBean<List<QrInfoBean>>>() {
            @Override
            public void onFail(Throwable throwable) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(QrCodeActivity.this).showToast(throwable.getMessage());

            }

            @Override
            public void onSuccess(LWBean<List<QrInfoBean>> bean) {
                // Hidden before checking the code, so a non-zero code leaves no spinner and shows
                // the empty view with the server message.
                mLoadingView.setVisibility(View.GONE);
                if (bean.code == 0) {
                    // Null and empty lists are treated alike: the empty layout is shown with a
                    // toast, and the content layout is left as it was.
                    if (bean.data == null || bean.data.size() <= 0) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                        ToastUtils.getInstance(QrCodeActivity.this).showToast("暂无数据");
                    } else {
                        mLlContent.setVisibility(View.VISIBLE);
                        // The divider and mFuben follow only the first item's showStatus,
                        // whichever page is selected later: 1 shows both, and any other value
                        // hides both.
                        mViewDivider.setVisibility(bean.data.get(0).showStatus == 1 ? View.VISIBLE : View.GONE);
                        mFuben.setVisibility(bean.data.get(0).showStatus == 1 ? View.VISIBLE : View.GONE);
                    }

                    // Stored before the size check, so mDatas always holds the latest successful
                    // response. Pages and the update time change only for a non-empty list; for
                    // example, 3 items give 3 pages, and the first item's gmtModified is shown as
                    // the time.
                    mDatas = bean.data;
                    if (mDatas == null || mDatas.size() <= 0) {
                    } else {
                        initPage(bean.data);
                        mTvUpdateTime.setText("数据更新时间 " + bean.data.get(0).gmtModified);

                    }

                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.getInstance(QrCodeActivity.this).showToast(bean.getMessage());
                }

            }
        });
    }

    private void getRefreshData(String mCerId) {
    }

    private void setTimer() {
        mSubscribe = Observable.interval(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        getQrcodeData(mCertId);
                    }
                });

    }


    /**
     * Creates one QrCodeFragment per item, passing the item as a Parcelable under "qrcode_item".
     * The adapter and indicator are bound to the fragment list, and the indicator shows only when
     * the adapter counts more than one page: 1 item hides it, 2 or more show it.
     */
    private void initPage(List<QrInfoBean> qrCodeBean) {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < qrCodeBean.size(); i++) {
            Fragment fragment = new QrCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("qrcode_item", qrCodeBean.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);

            QrcodePageAdapter adapter = new QrcodePageAdapter(getSupportFragmentManager(), this, fragments);
            mViewPager.setAdapter(adapter);
            mIndicator.setViewPager(mViewPager);
            mIndicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    private void initEmptyPage(QrCodeNewBean qrCodeBean) {
        if (qrCodeBean != null) {
            Fragment fragment = new QrCodeEmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("card_type_name", qrCodeBean.typeName);
            bundle.putString("card_img", qrCodeBean.imgUrl);
            fragment.setArguments(bundle);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(fragment);

            QrcodePageAdapter adapter = new QrcodePageAdapter(getSupportFragmentManager(), this, fragments);
            mViewPager.setAdapter(adapter);
            mIndicator.setViewPager(mViewPager);
            mIndicator.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }


    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the index is kept; the click handlers look up mDatas with it when tapped.
                mSelectPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
