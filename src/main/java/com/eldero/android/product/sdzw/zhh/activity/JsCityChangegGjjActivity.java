/*
 * Lets the user choose an area for the gjj settings from two grids filled from the shared
 * BaseConfig.cityList, keeping only entries whose own or parent area code is "3700". Both grids
 * send the tapped CityBean on the RxBus topic "changeArea", and this same activity listens on that
 * topic. For a non-null bean it saves the area code, parent code and id under the *_gjj preference
 * keys, posts "changegjj" with an empty payload, and closes. The listener lives until the activity
 * is destroyed.
 */
package com.eldero.android.product.sdzw.zhh.activity;

import android.annotation.SuppressLint;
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
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.zhh.adapter.LocationAdapter3;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.utils.RxBus;
import com.eldero.android.complat.widget.MyGridView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class JsCityChangegGjjActivity extends BaseActivity {
    public static int cityPos;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.grid_location)
    MyGridView grid_location1;
    @BindView(R.id.grid_location2)
    MyGridView grid_location2;
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;

    private ArrayList<CityBean> provinceList = new ArrayList<CityBean>();
    private ArrayList<CityBean> parCityList = new ArrayList<CityBean>();
    private ArrayList<CityBean> childList = new ArrayList<CityBean>();

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);

        top_back_rl.setOnClickListener(v -> finish());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The null check sits in the loop condition, so a missing cityList leaves both grids empty
        // instead of failing.
        for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
            CityBean newCityBean = BaseConfig.cityList.get(i);
            if ("3700".equals(newCityBean.getAreacode()) || "3700".equals(newCityBean.getPareacode())) {
                // Only a match at index 0 goes to the first grid, so that grid holds at most one
                // entry. Every later match goes to the second grid, and if the first list item
                // does not match, the first grid stays empty.
                if (i == 0) {
                    provinceList.add(newCityBean);
                } else {
                    parCityList.add(newCityBean);
                }
            }
        }

        LocationAdapter3 adapter1 = new LocationAdapter3(provinceList, JsCityChangegGjjActivity.this);
        LocationAdapter3 adapter2 = new LocationAdapter3(parCityList, JsCityChangegGjjActivity.this);

        grid_location1.setAdapter(adapter1);
        grid_location2.setAdapter(adapter2);

        grid_location1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RxBus.getInstace().post("changeArea", provinceList.get(position));
            }
        });

        grid_location2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The second grid drops taps that DoubleClickUtils reports as repeated, while the
                // first grid posts every tap.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                RxBus.getInstace().post("changeArea", parCityList.get(position));
            }
        });

        // bindUntilEvent ends this subscription at DESTROY, so events posted after the activity is
        // gone are not handled here.
        RxBus.getInstace().toObservable("changeArea").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(cityBean -> {
            CityBean citybean = (CityBean) cityBean.getContent();
            // Events whose content is null are ignored, and the activity stays open.
            if (citybean != null) {
                SPUtils.init().putString("citycode_gjj", citybean.getAreacode());
                SPUtils.init().putString("pareacode_gjj", citybean.getPareacode());
                // The id is turned into a string by concatenating it with an empty string before
                // it is stored.
                SPUtils.init().putString("subjectid_gjj", citybean.getIid() + "");
                RxBus.getInstace().post("changegjj", "");
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.city_change;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void toastMessage(String message) {
    }

    @Override
    public void showEmptyView() {
    }

}
