/*
 * Shows the user's feedback list in one fragment slot, fetching an open id first when a ticket is
 * passed in. onCreate reads the ticket extra written by start; with a non-empty ticket, getOpenId
 * stores the returned open id in PreferenceHelper and only then builds and shows the page, while
 * an empty ticket builds the page at once. The activity is registered on the default EventBus from
 * onCreate to onDestroy, so an ExitSDK event closes it.
 */
package com.pelnora.sdk.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnora.sdk.R;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.fragment.MyCardFragment;
import com.pelnora.sdk.fragment.MyFeedBackListFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedBackListActivity extends BaseActivity {

    public static final int PAGE_MY_FEEDBACK = 0;
    /**
     * Indexed by page constant; fragments and fragmentTags are filled together by initFragments,
     * and only index PAGE_MY_FEEDBACK is ever set, so slot 1 stays null in both arrays.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] fragmentTags = new String[2];
    private IndeterminateLoadingView mLoadingView;


    private void getOpenId(String globalTicket){
        mLoadingView.setVisibility(View.VISIBLE);

        // The loading view shown above is hidden on both callbacks; the page is built only when
        // the reply code is 0, otherwise the reply message is toasted and no fragment is added.
        RequestManager.instance().getOpenId(globalTicket, new HttpResponseListener<LWBean<Object>>() {
            @Override
            public void onFail(Throwable throwable) {
                ToastUtils.getInstance(FeedBackListActivity.this).showToast(throwable.getMessage());
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(LWBean<Object> lwBean) {
                mLoadingView.setVisibility(View.GONE);

                if(lwBean.code == 0){
                    // The cast requires data to be a String when code is 0; any other type throws
                    // ClassCastException here.
                    PreferenceHelper.setOpenId(FeedBackListActivity.this, (String)lwBean.data);

                    initFragments();
                    setPage(PAGE_MY_FEEDBACK);
                } else {
                    ToastUtils.getInstance(FeedBackListActivity.this).showToast(lwBean.getMessage());
                }
            }
        });

    }

    /**
     * 初始化 Fragment
     */
    private void initFragments() {
        fragments[PAGE_MY_FEEDBACK] = new MyFeedBackListFragment();
        fragmentTags[PAGE_MY_FEEDBACK] = MyCardFragment.TAG;
    }

    /**
     * Hides every registered fragment found by tag in one transaction, then in a second
     * transaction shows the target if the manager already holds a fragment under its tag, or adds
     * it to home_container otherwise. Any index other than PAGE_MY_FEEDBACK leaves the tag null.
     */
    private void setPage(int index) {
        String fragmentTag = null;
        switch (index) {
            case PAGE_MY_FEEDBACK:
                fragmentTag = MyCardFragment.TAG;
                break;
            default:
                break;
        }

        // 1.关闭Fragments UI
        android.app.FragmentTransaction mFragmentTransaction = getFragmentManager()
                .beginTransaction();
        for (int i = 0; i < fragmentTags.length; i++) {
            if (getFragmentManager().findFragmentByTag(fragmentTags[i]) != null) {
                mFragmentTransaction.hide(fragments[i]);
            }
        }

        if (mFragmentTransaction != null) {
            mFragmentTransaction.commitAllowingStateLoss();
        }

        // 2.显示Fragment
        Fragment mFragmentShow = fragments[index];

        // 3.避免重复
        if (getFragmentManager().findFragmentByTag(fragmentTag) != null) {
            getFragmentManager().beginTransaction().show(mFragmentShow).commitAllowingStateLoss();
        } else {
            getFragmentManager().beginTransaction()
                    .add(R.id.home_container, mFragmentShow, fragmentTag).commitAllowingStateLoss();
        }
    }

    private void showMyFeedBackListContent(){
        try {
            // A failure while building the page is only printed; the finally block hides the
            // loading view either way, so it is visible only while this synchronous call runs.
            mLoadingView.setVisibility(View.VISIBLE);
            initFragments();
            setPage(PAGE_MY_FEEDBACK);
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public static void start(Context context, String globalTicket){
        // The extra key must match the one read in onCreate, spelling included.
        context.startActivity(new Intent(context, FeedBackListActivity.class).putExtra("gloabl_ticket", globalTicket));
    }

    @Subscribe
    public void closePage(ExitSDK exitSDK){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_list);
        EventBus.getDefault().register(this);
        mLoadingView = findViewById(R.id.loading);
        String globalTicket = getIntent().getStringExtra("gloabl_ticket");
        if(!TextUtils.isEmpty(globalTicket)){
            getOpenId(globalTicket);
        } else {
            showMyFeedBackListContent();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
