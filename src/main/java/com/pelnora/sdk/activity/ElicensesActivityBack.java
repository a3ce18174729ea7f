/*
 * Hosts a tabbed screen whose tabs are built from the groups returned by a home-tab request, with
 * one ElicenseNewFragment page per group. onCreate saves the ticket passed to start into
 * preferences, binds the views and starts the first load. Picking a location in LocationActivity
 * reloads the tabs the same way, an EventBus RefreshHomeBean event triggers a lighter refresh, and
 * an ExitSDK event closes the screen. The full group list from the last successful response is
 * shared with the tab touch listener, which turns a release on the last tab into a jump to
 * MoreCertsActivity instead of a normal page switch.
 */
package com.pelnora.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.ElicensesPageAdapter;
import com.pelnora.sdk.bean.ExitSDK;
import com.pelnora.sdk.bean.GroupsBean;
import com.pelnora.sdk.bean.HomeTabData;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.fragment.AlarmHintFragment;
import com.pelnora.sdk.fragment.ElicenseNewFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.LogUtil;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.TabLayoutAddOnClickHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;
import com.pelnora.sdk.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ElicensesActivityBack extends BaseActivity implements View.OnClickListener {


    /**
     * Request code passed to startActivityForResult for LocationActivity; onActivityResult acts
     * only on results that carry this code.
     */
    private static final int REQUEST_LOCATION = 111;

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TextView mTvLocation;
    private ElicensesPageAdapter mAdapter1;
    private ImageView mIvBg;
    private RelativeLayout mRlContent;
    private TextView mTvHistory;
    private TextView mTvAll;
    private ImageView mIvSearch;
    /**
     * Static reference to an instance, set in onCreate and cleared in onDestroy; it is null before
     * any instance is created and after the one it points to is destroyed.
     */
    private static Context context;
    private IndeterminateLoadingView mLoadingView;

    public static Context getContext() {
        return context;
    }

    /**
     * Loads the tabs with the stored ticket and rebuilds the pager from scratch. On code 0 it
     * reveals the history and search controls, may open the guide and saves the openId, then
     * creates one fragment per group. The token and ticket codes open the disabled dialog, and any
     * other code toasts the server message. A failure only hides the loader and toasts.
     */
    private void getTabData() {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getHomeTabBean(PreferenceHelper.getTicket(this), new HttpResponseListener<LWBean<HomeTabData>>() {
            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(ElicensesActivityBack.this).showToast("获取数据失败");
            }

            @Override
            public void onSuccess(LWBean<HomeTabData> result) {
                mLoadingView.setVisibility(View.GONE);
                int code = result.code;
                if (code == 0) {
                    mTvHistory.setVisibility(View.VISIBLE);
                    mIvSearch.setVisibility(View.VISIBLE);
                    // The guide opens on each successful load whose response has firstState set,
                    // including reloads after a location pick.
                    if (result.data.firstState) {
                        showGuide();
                    }
                    PreferenceHelper.setOpenId(ElicensesActivityBack.this, result.data.openId);
                    // Kept as a field so the tab touch listener and refeshData can read the latest
                    // group list.
                    mGroupsBeanList = result.data.groups;
                    int count = mGroupsBeanList.size();
                    List<String> title = new ArrayList<>();
                    // With an empty list there is no last group, so moreCert stays null.
                    GroupsBean moreCert = mGroupsBeanList.isEmpty() ? null : mGroupsBeanList.get(mGroupsBeanList.size() - 1);
                    List<GroupsBean> mGroupsBeanList1=mGroupsBeanList;

                    List<Fragment> mFragmentList = new ArrayList<Fragment>();
                    for (GroupsBean b1 : mGroupsBeanList1) {
                        Fragment mLicenseNewFragment = new ElicenseNewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_org_id",b1.issuingOrgId);
                        bundle.putInt("tab_org_type",b1.type);
                        // The position is the list size before the add, so pages get 0, 1, 2 in
                        // group order; with three groups the third fragment receives 2.
                        bundle.putInt("tab_page_position",mFragmentList.size());
                        mLicenseNewFragment.setArguments(bundle);
                        mFragmentList.add(mLicenseNewFragment);

                    }

                    mAdapter1 = new ElicensesPageAdapter(getSupportFragmentManager(), ElicensesActivityBack.this, mGroupsBeanList1, mFragmentList);
                    mViewPager.setAdapter(mAdapter1);
                    // Up to six pages on each side of the current one stay alive, so moving
                    // between nearby tabs does not recreate their fragments.
                    mViewPager.setOffscreenPageLimit(6);
                    mTabLayout.setupWithViewPager(mViewPager);
                    mIvBg.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.VISIBLE);
                    // The touch listener is attached after setupWithViewPager has created the tab
                    // views for the new adapter.
                    TabLayoutAddOnClickHelper.AddOnClick(mTabLayout, tabOnClickListener);

                } else if (code == LwCode.ERR_TOKEN_DISABLED || code == LwCode.ERR_TICKET_DISABLED) {
                    DialogUtils.showTokenDisabled(ElicensesActivityBack.this, result.getMessage());
                } else {
                    ToastUtils.getInstance(ElicensesActivityBack.this).showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Refresh path: unlike getTabData it passes no ticket, skips the history and search reveal and
     * the guide, and does not set the offscreen page limit.
     */
    private void getTabDataRefresh() {
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getHomeTabBeanRefresh(new HttpResponseListener<LWBean<HomeTabData>>() {
            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(ElicensesActivityBack.this).showToast("获取数据失败");
            }

            @Override
            public void onSuccess(LWBean<HomeTabData> result) {
                mLoadingView.setVisibility(View.GONE);
                int code = result.code;
                if (code == 0) {
                    PreferenceHelper.setOpenId(ElicensesActivityBack.this, result.data.openId);
                    mGroupsBeanList = result.data.groups;
                    int count = mGroupsBeanList.size();
                    List<String> title = new ArrayList<>();
                    GroupsBean moreCert = mGroupsBeanList.isEmpty() ? null : mGroupsBeanList.get(mGroupsBeanList.size() - 1);

                    List<GroupsBean> mGroupsBeanList1;

                    //只有两组时不显示最后一组
                    if (mGroupsBeanList.size() == 2) {
                        // subList is a view over the field list. With two groups, count - 1 is 1,
                        // so only the first group becomes a tab while mGroupsBeanList still holds
                        // both.
                        mGroupsBeanList1 = mGroupsBeanList.subList(0, count - 1);
                    } else {
                        mGroupsBeanList1 = mGroupsBeanList;
                    }

                    List<Fragment> mFragmentList = new ArrayList<Fragment>();
                    for (GroupsBean b1 : mGroupsBeanList1) {
                        Fragment mLicenseNewFragment = new ElicenseNewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_org_id",b1.issuingOrgId);
                        bundle.putInt("tab_org_type",b1.type);
                        bundle.putInt("tab_page_position",mFragmentList.size());
                        mLicenseNewFragment.setArguments(bundle);
                        mFragmentList.add(mLicenseNewFragment);

                    }


                    mAdapter1 = new ElicensesPageAdapter(getSupportFragmentManager(), ElicensesActivityBack.this, mGroupsBeanList1, mFragmentList);
                    mViewPager.setAdapter(mAdapter1);
                    mTabLayout.setupWithViewPager(mViewPager);
                    mIvBg.setVisibility(View.VISIBLE);
                    mRlContent.setVisibility(View.VISIBLE);
                    TabLayoutAddOnClickHelper.AddOnClick(mTabLayout, tabOnClickListener);

                } else if (code == LwCode.ERR_TOKEN_DISABLED || code == LwCode.ERR_TICKET_DISABLED) {
                    // Both the token and ticket codes show the dialog here, as on the first load.
                    DialogUtils.showTokenDisabled(ElicensesActivityBack.this, result.getMessage());
                } else {
                    ToastUtils.getInstance(ElicensesActivityBack.this).showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Opens the guide through getFragmentManager(), the framework manager, while the pager uses
     * getSupportFragmentManager().
     */
    private void showGuide() {
        AlarmHintFragment llFragment = new AlarmHintFragment();
        llFragment.show(getFragmentManager());
    }

    /**
     * Intercepts touches on tab views so that the last tab launches another screen instead of only
     * selecting its page.
     */
    View.OnTouchListener tabOnClickListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            // The tab view's tag is cast and unboxed into the tab index; a tag that is not an
            // Integer would throw here.
            int index = (Integer) v.getTag();

            LogUtil.i("fadsf", index + "");
            // With four groups a release on index 3 opens MoreCertsActivity. With a single group,
            // index 0 equals size - 1 but the size check fails, so that tab behaves normally.
            if (index == mGroupsBeanList.size() - 1) {
                if (mGroupsBeanList.size() > 1) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        startActivity(new Intent(ElicensesActivityBack.this, MoreCertsActivity.class));
                        return true;
                    }
                }
            }
            // Returning false lets the TabLayout handle the touch, so other tabs and non-release
            // actions select pages as usual.
            return false;
        }
    };
    /**
     * Null until the first successful load; refeshData checks this before refreshing.
     */
    private List<GroupsBean> mGroupsBeanList;

    /**
     * Launch entry point; the ticket travels under the "gloabl_ticket" extra, which onCreate reads
     * back with the same spelling.
     */
    public static void start(Context context, String ticket) {
        context.startActivity(new Intent(context, ElicensesActivityBack.class)
                .putExtra("gloabl_ticket", ticket));
    }

    /**
     * EventBus subscriber: any posted ExitSDK event finishes this screen while it is registered.
     */
    @Subscribe
    public void closePage(ExitSDK exitSDK) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a non-null result that has the location request code and LocationActivity's
        // result code; other results are ignored.
        if (data != null) {
            if (requestCode == REQUEST_LOCATION) {
                if (resultCode == LocationActivity.LOACATION_RESULT) {
                    String locationName = data.getStringExtra("location_name");
                    String locationnum = data.getStringExtra("location_num");
                    mTvLocation.setText(locationName);
                    PreferenceHelper.setLocationName(ElicensesActivityBack.this, locationName);
                    PreferenceHelper.setLocationCode(this, locationnum);

                    // Runs the full load again, with the ticket, after the new location has been
                    // saved.
                    getTabData();
                }
            }
        }
    }

    /**
     * Dispatches by view id: search opens SearchActivity with true, location opens
     * LocationActivity for a result, and history opens RecordActivity; the tv_all branch takes no
     * action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all) {

        } else if (v.getId() == R.id.iv_search) {
            SearchActivity.start(this, true);
        } else if (v.getId() == R.id.tv_location) {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivityForResult(intent, REQUEST_LOCATION);
        } else if (v.getId() == R.id.tv_history) {
            startActivity(new Intent(this, RecordActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elicenses_new);
        // Registered before any load so subscriber events reach this instance; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // Holds the most recently created instance until it is destroyed and is returned by getContext().
        context = this;


        // The openId is reset here, and a successful load stores the new one from the response.
        PreferenceHelper.setOpenId(this, "");
        // The ticket is saved before getTabData runs, because that method reads it back through
        // PreferenceHelper.getTicket.
        PreferenceHelper.setTicket(this, getIntent().getStringExtra("gloabl_ticket"));
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mTvLocation = (TextView) findViewById(R.id.tv_location);
        mIvBg = (ImageView) findViewById(R.id.iv_bg);
        mRlContent = (RelativeLayout) findViewById(R.id.ll_content);
        mTvHistory = (TextView) findViewById(R.id.tv_history);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvAll.setOnClickListener(this);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mIvSearch.setOnClickListener(this);
        findViewById(R.id.tv_location).setOnClickListener(this);
        findViewById(R.id.tv_recored).setOnClickListener(this);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);
        String locationname = PreferenceHelper.getLocationName(this);
        // Falls back to a fixed province label when no location name has been saved.
        mTvLocation.setText(TextUtils.isEmpty(locationname) ? "山东省" : locationname);
        getTabData();
        mTvHistory.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cleared only if it still points at this instance, so destroying an older instance does
        // not wipe a newer one's reference.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void refeshData(RefreshHomeBean refreshHomeBean) {
        if (mGroupsBeanList != null) {
            // Refreshes only after a successful load and while fewer than six groups exist; with
            // six or more groups the event is ignored.
            if (mGroupsBeanList.size() < 6) {
                getTabDataRefresh();
            }
        }
    }

}
