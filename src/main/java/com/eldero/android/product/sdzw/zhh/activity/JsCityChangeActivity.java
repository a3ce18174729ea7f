/*
 * Lets the user pick a city from two grids built from BaseConfig.cityList, and shows the device's
 * located city when a location fix succeeds. initData splits the entries whose area code or parent
 * code is "3700" into a first grid and a second grid. It then starts a location request whose
 * result comes back through MyHandle, and subscribes to the "changeArea" RxBus topic. A grid click
 * either posts the chosen CityBean to that topic or, when the city has children, opens
 * AreaChangeActivity. The subscriber stores the pick: it sets BaseConfig.SITEID and SDCITYCODE,
 * writes both the plain and the "search" preference keys, closes the screen and posts "changecity"
 * with the city name.
 */
package com.eldero.android.product.sdzw.zhh.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.zhh.adapter.LocationAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.product.sdzw.zhh.model.CityModel;
import com.eldero.android.utils.RxBus;
import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.utils.AMapLocationUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class JsCityChangeActivity extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.grid_location)
    MyGridView grid_location1;
    /**
     * Holds at most one entry, because only index 0 of BaseConfig.cityList can land here, and only
     * when it matches "3700".
     */
    private ArrayList<CityBean> provinceList;
    /**
     * Every other matching entry of BaseConfig.cityList, in list order; positions clicked in
     * grid_location2 index straight into this list.
     */
    private ArrayList<CityBean> parCityList;
    /**
     * Scratch list, refilled on each second-grid click with the clicked city's direct children;
     * its size decides between finishing the pick and opening AreaChangeActivity.
     */
    private ArrayList<CityBean> childList;
    @BindView(R.id.grid_location2)
    MyGridView grid_location2;
    private CityBean entity;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;
    @BindView(R.id.v_line)
    View v_line;
    private int localint;
    private CityModel model;
    private AMapLocationUtils mGetLocationUtil;
    /**
     * Receives the location result; it is created in initData, so it is bound to the looper of the
     * thread that runs initData.
     */
    private MyHandle mHandle;
    /**
     * Static, so the value outlives this activity and is shared by every instance; in this class
     * only the current-location click writes it.
     */
    public static int cityPos = 0;

    /**
     * The three lists exist before initData runs, and initData only appends to them.
     */
    public JsCityChangeActivity() {
        this.provinceList = new ArrayList<>();
        this.parCityList = new ArrayList<>();
        this.childList = new ArrayList<>();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.city_change;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // Filters and splits the list. With cityList [A(areacode 3700), B(pareacode 3700),
        // C(pareacode 3701)], A goes to provinceList because i is 0, B goes to parCityList and C
        // is dropped. A null cityList leaves both grids empty.
        for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); ++i) {
            CityBean bean = BaseConfig.cityList.get(i);
            if ("3700".equals(bean.getAreacode()) || "3700".equals(bean.getPareacode())) {
                if (i == 0) {
                    this.provinceList.add(bean);
                } else {
                    this.parCityList.add(bean);
                }
            }
        }
        this.model = new CityModel();

        mHandle = new MyHandle();
        // The handler has to exist before the location utility is built, because the result is
        // delivered through it.
        mGetLocationUtil = new AMapLocationUtils(mHandle);
        mGetLocationUtil.startLocation();

        LocationAdapter adapter1 = new LocationAdapter(this.provinceList, true, this);
        LocationAdapter adapter2 = new LocationAdapter(this.parCityList, true, this);
        this.grid_location1.setAdapter(adapter1);
        this.grid_location2.setAdapter(adapter2);
        this.grid_location1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position maps straight into provinceList, and the city is posted to
                // "changeArea" with no child lookup, so the subscriber below stores it as the
                // final pick.
                RxBus.getInstace().post("changeArea", provinceList.get(arg2));
            }
        });

        grid_location2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A click that DoubleClickUtils reports as a double click is dropped before any
                // list is touched.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // children of the clicked city only
                childList.clear();
                // Scans the whole BaseConfig.cityList, not just the "3700" subset, and matches
                // each parent code against the clicked city's area code. If the clicked city has
                // area code X and two entries carry parent code X, childList ends up holding those
                // two.
                for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
                    if (parCityList.get(arg2).getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                        childList.add(BaseConfig.cityList.get(i));
                    }
                }
                // No children means the clicked city is itself the final choice and goes straight
                // to the subscriber; otherwise the choice continues in AreaChangeActivity.
                if (childList == null || childList.size() == 0) {
                    RxBus.getInstace().post("changeArea", parCityList.get(arg2));
                } else {
                    // Sends the last "citycode" written by the subscriber below, or "3700" if none
                    // was saved yet, along with the clicked city.
                    String citycode = SPUtils.init().getString("citycode", "3700");
                    AreaChangeActivity.start(JsCityChangeActivity.this, parCityList.get(arg2), citycode);
                }

            }
        });

        ll_current_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Only records the position; this click posts no event and does not close the
                // screen.
                JsCityChangeActivity.cityPos = localint;
            }
        });


        //接收选城市的事件
        RxBus.getInstace().toObservable("changeArea").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
                    // Runs for each "changeArea" post until onDestroy, when
                    // bindUntilEvent(DESTROY) ends the subscription, and ignores null content.
                    // JsCityChangeSbActivity listens on the same topic, so while both are alive
                    // one post reaches both.
                    CityBean mCityBean = (CityBean) msg.getContent();
                    if (mCityBean != null) {
                        // The pick updates the in-memory BaseConfig values and, below, both the
                        // plain keys and the "search" keys, so a pick here also replaces the
                        // search-scoped site that JsCityChangeActivity2 sets on its own.
                        BaseConfig.SITEID = mCityBean.getIid() + "";
                        BaseConfig.SDCITYCODE = mCityBean.getAreacode();
                        SPUtils.init().putString("sitid", BaseConfig.SITEID);
                        SPUtils.init().putString("sitename", mCityBean.getName());
                        SPUtils.init().putString("citycode", BaseConfig.SDCITYCODE);
                        SPUtils.init().putString("pareacode", mCityBean.getPareacode());
                        SPUtils.init().putString("sitidsearch", BaseConfig.SITEID);
                        SPUtils.init().putString("sitenamesearch", mCityBean.getName());
                        SPUtils.init().putString("citycodesearch", BaseConfig.SDCITYCODE);
                        SPUtils.init().putString("pareacodesearch", mCityBean.getPareacode());
                        // finish() only schedules the close, so the "changecity" post on the next
                        // line still runs.
                        JsCityChangeActivity.this.finish();
                        RxBus.getInstace().post("changecity", mCityBean.getName());
                    }
                }
        );
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsCityChangeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the location request and drops queued handler messages, so no pending result is
        // handled after destruction.
        if (mGetLocationUtil != null) {
            mGetLocationUtil.stopLocation();
        }
        if (mHandle != null) {
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Handles a location result. Code 456 carries the fix in the message Bundle, code 123 only
     * shows a toast, and any other code only stops location.
     */
    private class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Location is stopped on every message, before its code is read.
            if (mGetLocationUtil != null) {
                mGetLocationUtil.stopLocation();
            }

            switch (msg.what) {
                case 456://定位成功
                    // Each value goes into the "location" preferences, with 0 or an empty string
                    // saved when the Bundle lacks it.
                    Bundle data = msg.getData();
                    SPUtils.init("location").put("latitude", data.getDouble("latitude", 0));//纬度
                    SPUtils.init("location").put("longitude", data.getDouble("longitude", 0));//经度
                    SPUtils.init("location").put("addrStr", data.getString("addrStr", ""));//地址
                    SPUtils.init("location").put("province_loc", data.getString("province", ""));//省
                    SPUtils.init("location").put("city_loc", data.getString("city", ""));//市
                    SPUtils.init("location").put("district_loc", data.getString("district", ""));//区
                    // The current-location row, its label and its divider are shown only when the
                    // saved province contains 山东, and hidden otherwise. A city containing 莱芜 is
                    // first saved as 济南市, so the row then shows 济南市.
                    if (SPUtils.init("location").getString("province_loc", "").contains("山东")) {
                        if (SPUtils.init("location").getString("city_loc", "").contains("莱芜")) {
                            SPUtils.init("location").put("city_loc", "济南市");
                            searchCity(SPUtils.init("location").getString("city_loc", ""));
                        } else {
                            searchCity(SPUtils.init("location").getString("city_loc", ""));
                        }
                        tv_location.setText(SPUtils.init("location").getString("city_loc", ""));
                        tv_current_location.setVisibility(View.VISIBLE);
                        ll_current_location.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.VISIBLE);
                    } else {
                        tv_current_location.setVisibility(View.GONE);
                        ll_current_location.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    }
                    break;
                case 123://定位失败
                    ToastUtils.showShort("定位失败");
                    break;
            }

        }
    }

    public void searchCity(String city) {
    }
}
