/*
 * Hosts two tabbed pages of documents, "my" and "common", in one container. onCreate clears the
 * stored openId, saves the ticket from the intent, and requests a new openId with that ticket.
 * Only a successful response creates both fragments and shows page 0. After that, tab taps call
 * setPage, which hides every fragment already added and then shows or adds the chosen one by tag.
 * EventBus events close the page or, on the first event, show a guide tip if no guide has been
 * shown yet.
 */
package com.pelnora.sdk.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.FirstEventBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.config.AppGlobals;
import com.pelnora.sdk.fragment.AlarmHintFragment;
import com.pelnora.sdk.fragment.MyCardFragment;
import com.pelnora.sdk.fragment.MyCommonFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ElicensesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 我的证件页面
     */
    public static final int PAGE_MY_CARD = 0;
    /**
     * 常用证件页面
     */
    public static final int PAGE_COMMON_CARD = 1;

    /**
     * Indexes match PAGE_MY_CARD and PAGE_COMMON_CARD; both arrays stay null until initFragments
     * runs after a successful openId response.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] fragmentTags = new String[fragments.length];

    private LinearLayout mLlContent;
    private TextView mTvMyCard;
    private TextView mTvCommonCard;
    private ImageView mIvDivider1;
    private ImageView mIvDivider2;
    private IndeterminateLoadingView mLoadingView;
    private RelativeLayout mRlTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elicenses_new1);
        EventBus.getDefault().register(this);//注册订阅者
        // Cleared first, so a value from an earlier session is not used until the new request
        // returns.
        PreferenceHelper.setOpenId(this,"");
        PreferenceHelper.setTicket(this,getIntent().getStringExtra("gloabl_ticket"));
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mTvMyCard = (TextView) findViewById(R.id.tv_my_card);
        mTvCommonCard = (TextView) findViewById(R.id.tv_common_card);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        LinearLayout mLlMy = (LinearLayout) findViewById(R.id.ll_my);
        LinearLayout mLlCommon = (LinearLayout) findViewById(R.id.ll_common);
        mRlTip = (RelativeLayout) findViewById(R.id.rl_tip);
        findViewById(R.id.iv_feedback).setOnClickListener(v -> {
            startActivity(new Intent(this,FeedBackListActivity.class));
        });
        mRlTip.setOnClickListener(view -> mRlTip.setVisibility(View.GONE));
        mIvDivider1 = (ImageView) findViewById(R.id.iv_divider1);
        mIvDivider2 = (ImageView) findViewById(R.id.iv_divider2);
        mLlMy.setOnClickListener(this);
        mLlCommon.setOnClickListener(this);
        getOpenId();
    }

    private void getOpenId() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Reads back the ticket stored in onCreate, so the setTicket call there must come before
        // this request.
        RequestManager.instance().getOpenId(PreferenceHelper.getTicket(AppGlobals.getApplication()), new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable e) {
                ToastUtils.getInstance(ElicensesActivity.this).showToast(e.getMessage());
                mLoadingView.setVisibility(View.GONE);
                mLlContent.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LWBean<Object> value) {
                mLoadingView.setVisibility(View.GONE);
                if (value.code == 0) {
                    PreferenceHelper.setOpenId(ElicensesActivity.this, (String) value.data);
                    // Fragments exist only from this point on. Before it, setPage returns at once,
                    // so tab taps change only the tab styling.
                    initFragments();
                    setPage(0);
                } else {
                    // On failure the fragments are never created and the content area stays
                    // hidden.
                    mLlContent.setVisibility(View.GONE);
                    ToastUtils.getInstance(ElicensesActivity.this).showToast(value.getMessage());
                }
            }
        });
    }

    private void initFragments() {
        fragments[0] = new MyCardFragment();
        fragments[1] = new MyCommonFragment();
        fragmentTags[0] = MyCardFragment.TAG;
        fragmentTags[1] = MyCommonFragment.TAG;
    }

    /**
     * page must be 0 or 1, because it indexes the two-element fragments array before the switch
     * runs.
     */
    private void setPage(int page) {
        if (fragments[page] == null) {
            return;
        }
        String tag = null;
        switch (page) {
            case 0:
                tag = MyCardFragment.TAG;
                break;

            case 1:
                tag = MyCommonFragment.TAG;
                break;
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hides only fragments already added, found by tag; hiding one that was never added would
        // have nothing to act on.
        for (int i = 0; i < fragmentTags.length; i++) {
            if (getFragmentManager().findFragmentByTag(fragmentTags[i]) != null) {
                ft.hide(fragments[i]);
            }
        }
        if (ft != null) {
            ft.commitAllowingStateLoss();
        }

        Fragment fragment = fragments[page];
        // A fragment is added once, on its first visit, and only shown after that.
        // commitAllowingStateLoss keeps these commits from throwing if the response arrives after
        // the state has been saved.
        if (getFragmentManager().findFragmentByTag(tag) != null) {
            getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            getFragmentManager().beginTransaction().add(R.id.home_container, fragment, tag).commitAllowingStateLoss();
        }
    }

    private void showGuide() {
        AlarmHintFragment hintFragment = new AlarmHintFragment();
        hintFragment.show(getFragmentManager());
    }

    @Override
    public void onClick(View view) {
        // The selected tab's label turns white and the other turns white_50; only the selected
        // tab's divider is visible.
        if (view.getId() == R.id.ll_my) {
            setPage(0);
            mTvMyCard.setTextColor(getResources().getColor(R.color.white));
            mTvCommonCard.setTextColor(getResources().getColor(R.color.white_50));
            mIvDivider1.setVisibility(View.VISIBLE);
            mIvDivider2.setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_common) {
            setPage(1);
            mTvMyCard.setTextColor(getResources().getColor(R.color.white_50));
            mTvCommonCard.setTextColor(getResources().getColor(R.color.white));
            mIvDivider1.setVisibility(View.GONE);
            mIvDivider2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 调用这个方法，开启sdk电子证件页面
     *
     * @param context
     * @param ticket
     */
    public static void start(Context context, String ticket) {
        context.startActivity(new Intent(context, ElicensesActivity.class).putExtra("gloabl_ticket", ticket));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void refeshData(RefreshHomeBean bean) {
    }

    @Subscribe
    public void closePage(ExitSDK bean) {
        finish();
    }

    @Subscribe
    public void firstEvent(FirstEventBean bean) {
        // The tip and the hint dialog appear only while getIsGuide returns false; this class never
        // sets that preference.
        if (!PreferenceHelper.getIsGuide(this)){
            mRlTip.setVisibility(View.VISIBLE);
            showGuide();
        }
    }
}
