/*
 * A two-pane list screen: categories from a region-specific request fill the left list, and the
 * selected category's certificate entries fill the right list. The region code comes from
 * preferences, from a fixed value in common mode, or from a city chosen in LocationActivity. A
 * device location fix can also trigger a one-time prompt to switch to the detected city. EventBus
 * events refresh the data, and on destroy it notifies other screens when something was added.
 */
package com.pelnora.sdk.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnora.sdk.R;
import com.pelnora.sdk.adapter.Leftdapter;
import com.pelnora.sdk.adapter.RightDetailapter;
import com.pelnora.sdk.bean.AddSubEvent;
import com.pelnora.sdk.bean.ElGetBean;
import com.pelnora.sdk.bean.ElListBean;
import com.pelnora.sdk.bean.LWBean;
import com.pelnora.sdk.bean.LocationBean;
import com.pelnora.sdk.bean.LocationResultEntry;
import com.pelnora.sdk.bean.RefreshHomeBean;
import com.pelnora.sdk.bean.SeachAddRefresh;
import com.pelnora.sdk.config.AppGlobals;
import com.pelnora.sdk.config.LwCode;
import com.pelnora.sdk.fragment.EditDialogFragment;
import com.pelnora.sdk.listener.HttpResponseListener;
import com.pelnora.sdk.net.RequestManager;
import com.pelnora.sdk.util.AndroidLocationManager;
import com.pelnora.sdk.util.DeviceInfo;
import com.pelnora.sdk.util.PreferenceHelper;
import com.pelnora.sdk.util.ToastUtils;
import com.pelnora.sdk.widget.DialogUtils;
import com.pelnora.sdk.widget.IndeterminateLoadingView;

import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddSubActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pairs startActivityForResult with the check in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 111;

    private RecyclerView rvSortLeft;
    private RecyclerView rvSortRight;
    /**
     * Passed to PermissionGen under request code 100, which onPermissionSuccess listens for.
     */
    String[] permissions = {
            "android.permission.ACCESS_FINE_LOCATION"};
    private RightDetailapter mRightdapter;
    private List<ElListBean> mAdataBeanList;
    private LinearLayout mLlContent;
    private LinearLayout mLlEmpty;
    private IndeterminateLoadingView mLoadingView;
    /**
     * Set by getAddData and never reset. onDestroy posts a RefreshHomeBean only when it is true.
     */
    private boolean isAddData;
    private boolean mIsTransProvinceFlag;
    private List<LocationBean> mLocationBeanList;
    private TextView mTvLocation;
    /**
     * Common mode shows a fixed city label, loads a fixed region and skips the location permission
     * flow. Choosing a new city turns it off.
     */
    private boolean mIsUseCommon;
    /**
     * Limits the switch-city prompt to one per activity instance, even when several location
     * results arrive.
     */
    private boolean mHasShowDialog;
    private AlertDialog mAlertDialog2;
    private boolean mHasgetAllData;

    /**
     * The is_addsub flag together with a non-empty ticket makes onCreate fetch an openId before
     * loading data.
     */
    public static void start(Context context, String ticket) {
        context.startActivity(new Intent(context, AddSubActivity.class)
                .putExtra("gloabl_ticket", ticket)
                .putExtra("is_addsub",true));
    }

    @Subscribe
    public void getAddData(AddSubEvent event) {
        // Once true it stays true, so any AddSubEvent received while open makes onDestroy post a
        // refresh.
        isAddData = true;
        if (event.isTransProvinceFlag) {
            mIsTransProvinceFlag = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            // Runs only for a result from LocationActivity that carries data. Picking the city
            // already shown does nothing, so no reload happens.
            if (requestCode == REQUEST_LOCATION && resultCode == LocationActivity.LOACATION_RESULT) {
                String name = data.getStringExtra("location_name");
                String id = data.getStringExtra("location_num");
                String currentName = mTvLocation.getText().toString();
                if (!currentName.equals(name)) {
                    // Choosing a city leaves common mode, so the search screen opened afterwards
                    // gets false.
                    mIsUseCommon = false;
                    mTvLocation.setText(name);
                    // Name and code are saved before reloading, so later refreshes via refreshData
                    // use the new region.
                    PreferenceHelper.setLocationName(AddSubActivity.this, name);
                    PreferenceHelper.setLocationCode(AddSubActivity.this, id);
                    initData(id);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location) {
            Intent intent = new Intent(this, LocationActivity.class);
            startActivityForResult(intent, REQUEST_LOCATION);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with EventBus first, so AddSubEvent and SeachAddRefresh posts are received
        // while the activity is alive.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sub3);
        mIsUseCommon = getIntent().getBooleanExtra("is_use_common", false);
        mLoadingView = (IndeterminateLoadingView) findViewById(R.id.loading);

        mTvLocation = (TextView) findViewById(R.id.tv_location);

        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);

        mTvLocation.setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(view -> {
            SearchActivity.startCommon(AddSubActivity.this,mIsUseCommon);
        });
        // The recycler views get layout managers here, before any request, so the success callback
        // can attach adapters to them.
        initView();
        String ticket = getIntent().getStringExtra("gloabl_ticket");
        // Stored before getOpenIdData, which reads the ticket back from preferences through the
        // application context.
        PreferenceHelper.setTicket(this, ticket);
        boolean is_addsub = getIntent().getBooleanExtra("is_addsub",false);

        String location = PreferenceHelper.getLocationName(AddSubActivity.this);

        if (mIsUseCommon) {
            mTvLocation.setText("上海市");
        } else {
            // Outside common mode the label shows the saved city name, or a fixed default name
            // when none is saved.
            mTvLocation.setText(TextUtils.isEmpty(location) ? "济南市" : location);
        }

        if (is_addsub && !TextUtils.isEmpty(ticket)) {//是否从其他地方跳转到此页面
            getOpenIdData();
        } else {
            if (mIsUseCommon) {
                // Common mode always loads this fixed region code, ignoring the saved one.
                initData("18");
            } else {
                String locationCode = PreferenceHelper.getLocationCode(AddSubActivity.this);
                // Falls back to "2", as the openId path and initData do.
                initData(TextUtils.isEmpty(locationCode) ? "2" : PreferenceHelper.getLocationCode(AddSubActivity.this));
            }
        }

        if (!DeviceInfo.isGpsEnable(this)) {
            // Delayed by 200 ms, then rechecked in checkGPS. While GPS is off the permission and
            // location flow is not started from onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkGPS();
                }
            }, 200);

        } else {
            // The location flow runs only outside common mode.
            if (!mIsUseCommon) {
                getPerms();
            }

        }

        //test
        findViewById(R.id.tv_test_loc).setOnClickListener(view -> {
            EditDialogFragment dialogFragment = new EditDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "test");
            dialogFragment.setOnLocationListener(new EditDialogFragment.onLocationListener() {
                @Override
                public void getCityData(String city) {
                    String locationName = PreferenceHelper.getLocationName(AddSubActivity.this);
                    // Same rule as the location callback in getPerms: the lookup is skipped only
                    // when no city is saved and the entered name equals the default label.
                    if (!TextUtils.isEmpty(locationName) || !city.equals("济南市")) {
                        getLocationData(city);
                    }
                }
            });
        });

    }

    private void checkGPS() {
        // Rechecked because GPS may have been switched on during the delay.
        if (!DeviceInfo.isGpsEnable(this)) {
            DialogUtils.showDialogWithCancel(this, "请打开GPS，以便给您提供定位的服务","确定", (di, i) -> gotoOpenGps());
        }
    }

    private void gotoOpenGps() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Falls back to the general settings screen when no location settings screen exists.
            // If that also fails, the error is ignored and nothing opens.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    private void getPerms() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // After the user grants, onPermissionSuccess calls getPerms again, and the else branch
            // then starts location.
            requestMyAppPermissions();
        } else {
            //已经获取权限
            AndroidLocationManager.getInstance(this);
            AndroidLocationManager.getInstance(AddSubActivity.this).startLocation();
            AndroidLocationManager.getInstance(this).setOnLocationListener(new AndroidLocationManager.OnLocationListener() {
                @Override
                public void onResult(boolean success, LocationResultEntry locationResult) {
                    // Stopped on the first result, so each getPerms call yields at most one fix.
                    AndroidLocationManager.getInstance(AddSubActivity.this).stop();
                    if (locationResult == null) {
                        return;
                    }

                    String cityLocation = PreferenceHelper.getLocationName(AddSubActivity.this);
                    String curCity = locationResult.getCity();
                    String adress = locationResult.getAddress();
                    // The lookup is skipped only when no city is saved and the detected city
                    // equals the default name already on the label. With a saved city it always
                    // runs, and getLocationData then decides whether to prompt.
                    if (!TextUtils.isEmpty(cityLocation) || !curCity.equals("济南市")) {
                        getLocationData(curCity);
                    }
                }
            });
        }
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionSuccess() {
        getPerms();
    }

    final void getLocationData(final String curCity) {
        // Fixed region id sent as the parent of the city list; the current city is searched among
        // its children.
        String countryId = "370000";
        RequestManager.instance().getLocationData(countryId, new HttpResponseListener<LWBean<List<LocationBean>>>() {
            @Override
            public void onSuccess(LWBean<List<LocationBean>> locationBeanLWBean) {
                // Only code 0 is handled. Other codes and network failures leave the screen
                // unchanged without a message.
                if (locationBeanLWBean.code == 0) {//这里控制是否弹dialog
                    mHasgetAllData = true;
                    mLocationBeanList = locationBeanLWBean.data;

                    for (LocationBean locationBean : locationBeanLWBean.data) {//get all city
                        // City names are compared as exact strings, so a detected name must match
                        // a server entry character for character.
                        if (locationBean.name.equals(curCity)) {//current city

                            String city = PreferenceHelper.getLocationName(AddSubActivity.this);
                            // The prompt appears only when the detected city differs from the
                            // saved one, and at most once per activity instance.
                            if (!curCity.equals(city) && mHasShowDialog == false) {
                                mHasShowDialog = true;
                                mAlertDialog2 = DialogUtils.showDialogWithTitle(AddSubActivity.this,
                                        "提示", "当前定位城市为" + curCity + "是否切换?",
                                        "确定", "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mAlertDialog2.dismiss();
                                                mTvLocation.setText(locationBean.name);
                                                PreferenceHelper.setLocationName(AddSubActivity.this, locationBean.name);
                                                PreferenceHelper.setLocationCode(AddSubActivity.this, locationBean.id);
                                                // Confirming saves the detected city's name and id
                                                // and reloads the lists for that region.
                                                initData(locationBean.id);

                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mAlertDialog2.dismiss();
                                            }
                                        });
                                // Stops at the first matching city once a prompt is shown.
                                return;
                            }
                        }
                    }
                }
                else {
                    return;
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    private void getOpenIdData() {
        // The loading view is hidden again in both callbacks.
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getOpenId(PreferenceHelper.getTicket(AppGlobals.getApplication()),
                new HttpResponseListener<LWBean<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.getInstance(AddSubActivity.this).showToast(e.getMessage());
                        mLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(LWBean<Object> result) {
                        mLoadingView.setVisibility(View.GONE);
                        int code = result.code;
                        if (code == 0) {
                            // The openId is stored before initData, so the data request that
                            // follows runs with it in place.
                            PreferenceHelper.setOpenId(AddSubActivity.this, (String) result.data);
                            String locationCode = PreferenceHelper.getLocationCode(AddSubActivity.this);
                            // Falls back to region "2" when no location code is saved.
                            initData(TextUtils.isEmpty(locationCode) ? "2" : locationCode);
                        } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                            DialogUtils.showTokenDisabled(AddSubActivity.this, result.getMessage());
                        } else {
                            ToastUtils.getInstance(AddSubActivity.this).showToast(result.getMessage());
                        }
                    }
                });
    }

    private void requestMyAppPermissions() {
        PermissionGen permissionGen = PermissionGen.with(this);
        // Code 100 links this request to onPermissionSuccess.
        permissionGen.addRequestCode(100);
        permissionGen.permissions(permissions);
        permissionGen.request();
    }



    private void initView() {
        rvSortLeft = (RecyclerView) findViewById(R.id.rv_sort);
        rvSortRight = (RecyclerView) findViewById(R.id.rv_sort_detail);
        rvSortLeft.setLayoutManager(new LinearLayoutManager(this));
        rvSortRight.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData(String locationCode) {
        ElGetBean bean = new ElGetBean();
        // An empty or null code becomes "2". So refreshData with nothing saved, for example, loads
        // region "2".
        bean.regionId = TextUtils.isEmpty(locationCode) ? "2" : locationCode;
        getData(bean);
    }

    private void getData(final ElGetBean bean) {
        // Shown for every request and hidden in both callbacks, whatever the result.
        mLoadingView.setVisibility(View.VISIBLE);
        RequestManager.instance().getElData(bean, new HttpResponseListener<LWBean<List<ElListBean>>>() {
            @Override
            public void onFail(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.getInstance(AddSubActivity.this).showToast(e.getMessage());
            }

            @Override
            public void onSuccess(LWBean<List<ElListBean>> result) {
                mLoadingView.setVisibility(View.GONE);
                int code = result.code;
                if (code == 0) {
                    mAdataBeanList = result.data;
                    // A null or empty list shows the empty layout and skips building adapters.
                    // This guarantees initLeftData a non-empty list.
                    if (mAdataBeanList == null || mAdataBeanList.size() < 1) {
                        mLlContent.setVisibility(View.GONE);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    mLlContent.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    initLeftData(result.data);
                } else if (code == LwCode.ERR_TOKEN_DISABLED) {
                    DialogUtils.showTokenDisabled(AddSubActivity.this, result.getMessage());
                } else {
                    ToastUtils.getInstance(AddSubActivity.this).showToast(result.getMessage());
                }

            }
        });
    }

    private void initLeftData(final List<ElListBean> list) {
        // Safe to index 0 because getData returns earlier on an empty list; the first category
        // starts selected and fills the right pane.
        list.get(0).isSelected = true;

        final Leftdapter leftdapter = new Leftdapter();
        leftdapter.setNewData(list);
        // The right adapter is built before the click listener is attached, because each click
        // reuses it through initRightData.
        mRightdapter = new RightDetailapter();
        mRightdapter.setLoadingView(mLoadingView);
        rvSortLeft.setAdapter(leftdapter);
        leftdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The right pane is replaced with the clicked category's entries before the left
                // selection highlight moves.
                initRightData(list.get(position).certificateList);
                leftdapter.setSelectedPosition(rvSortLeft, position);
            }
        });
        //默认第一项
        initRightData(list.get(0).certificateList);
    }

    private void initRightData(List<ElListBean.CertificateListBean> certificateListBeans) {
        // New data is set and the adapter reattached on every call, so the right list always shows
        // only the latest category.
        mRightdapter.setNewData(certificateListBeans);
        rvSortRight.setAdapter(mRightdapter);
    }

    @Override
    public void onDestroy() {
        // Posted before unregistering, so other screens learn that something was added.
        if (isAddData) {
            RefreshHomeBean bean = new RefreshHomeBean();
            bean.transProvinceFlag = mIsTransProvinceFlag;
            EventBus.getDefault().post(bean);
        }
        EventBus.getDefault().unregister(this);
        // Stops any location request still running from getPerms.
        AndroidLocationManager.getInstance(getApplicationContext()).stop();
        super.onDestroy();
    }

    @Subscribe
    public void refreshData(SeachAddRefresh bean){
        // Reloads with the saved location code; initData turns an empty one into "2".
        initData(PreferenceHelper.getLocationCode(this));
    }
}
