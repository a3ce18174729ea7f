/*
 * City picker for a separate "_sb" selection. It splits BaseConfig.cityList by "3700" like the
 * other pickers, but a click in either grid is final, with no child lookup and no location. Its
 * "changeArea" subscriber saves the city's area code, parent code and id under the "_sb" keys,
 * posts an empty "changesb" event and closes the screen. It touches no BaseConfig values and no
 * site keys.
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
import com.eldero.android.product.sdzw.zhh.adapter.LocationAdapter2;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.utils.RxBus;
import com.eldero.android.complat.widget.MyGridView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class JsCityChangeSbActivity extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.grid_location)
    MyGridView grid_location1;
    private ArrayList<CityBean> provinceList;
    private ArrayList<CityBean> parCityList;
    private ArrayList<CityBean> childList;
    @BindView(R.id.grid_location2)
    MyGridView grid_location2;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;

    public static int cityPos = 0;


    public JsCityChangeSbActivity() {
        this.provinceList = new ArrayList<CityBean>();
        this.parCityList = new ArrayList<CityBean>();
        this.childList = new ArrayList<CityBean>();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.city_change;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // Only index 0 can reach the first grid; every later entry whose area or parent code is
        // "3700" goes to the second.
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


        LocationAdapter2 adapter1 = new LocationAdapter2(this.provinceList, this);
        LocationAdapter2 adapter2 = new LocationAdapter2(this.parCityList, this);
        this.grid_location1.setAdapter(adapter1);
        this.grid_location2.setAdapter(adapter2);
        this.grid_location1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Posts on "changeArea", the topic JsCityChangeActivity also listens on, so while
                // that activity is alive it stores the same city as its site too.
                RxBus.getInstace().post("changeArea", provinceList.get(arg2));
            }
        });

        grid_location2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A double click is dropped. A single click in the second grid is final here even
                // when the city has children in cityList.
                if (DoubleClickUtils.isDoubleClick()){
                    return;
                }
                RxBus.getInstace().post("changeArea", parCityList.get(arg2));
            }
        });

        //接收选城市的事件
        RxBus.getInstace().toObservable("changeArea").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
                    // Lives until onDestroy and ignores null content.
                    CityBean mCityBean = (CityBean) msg.getContent();
                    if (mCityBean != null) {
                        SPUtils.init().putString("citycode_sb", mCityBean.getAreacode());
                        SPUtils.init().putString("pareacode_sb", mCityBean.getPareacode());
                        SPUtils.init().putString("subjectid_sb", (mCityBean.getIid())+ "");
                        // The keys are written before this post, so a listener reacting to
                        // "changesb", which carries only an empty string, can read the new values.
                        RxBus.getInstace().post("changesb", "");
                        JsCityChangeSbActivity.this.finish();
                    }

                }
        );
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsCityChangeSbActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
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
}
