/*
 * Search-scoped twin of JsCityChangeActivity, with the same layout, the same "3700" split of
 * BaseConfig.cityList and the same child lookup, but with no location and with "changeArea2" as
 * the topic. The pick is written only to the "search" preference keys and leaves BaseConfig.SITEID
 * and SDCITYCODE unchanged. The subscriber posts "changecity2" with the city name, then closes the
 * screen.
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
import com.eldero.android.product.sdzw.zhh.adapter.LocationSearchAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.utils.RxBus;
import com.eldero.android.complat.widget.MyGridView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class JsCityChangeActivity2 extends BaseActivity {
    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;
    @BindView(R.id.grid_location)
    MyGridView grid_location1;
    private ArrayList<CityBean> provinceList;
    private ArrayList<CityBean> parCityList;
    private ArrayList<CityBean> childList;
    @BindView(R.id.grid_location2)
    MyGridView grid_location2;
    private CityBean entity;
    private String sitid;
    @BindView(R.id.tv_current_location)
    TextView tv_current_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.ll_current_location)
    LinearLayout ll_current_location;
    @BindView(R.id.v_line)
    View v_line;
    private int localint;
    public static int cityPos = 0;

    public JsCityChangeActivity2() {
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
        // As in the other picker, only index 0 can reach provinceList, and every later entry whose
        // area or parent code is "3700" goes to parCityList.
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

        LocationSearchAdapter adapter1 = new LocationSearchAdapter(this.provinceList, true, this);
        // The second grid's adapter gets false where the first gets true; what that flag changes
        // is up to LocationSearchAdapter.
        LocationSearchAdapter adapter2 = new LocationSearchAdapter(this.parCityList, false, this);
        this.grid_location1.setAdapter(adapter1);
        this.grid_location2.setAdapter(adapter2);
        this.grid_location1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Posts on "changeArea2", so the pick is stored by this activity's subscriber and
                // not by the one in JsCityChangeActivity, which listens on "changeArea".
                RxBus.getInstace().post("changeArea2", provinceList.get(arg2));
            }
        });

        grid_location2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // children of the clicked city only
                childList.clear();
                for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
                    // Children are entries anywhere in BaseConfig.cityList whose parent code
                    // equals the clicked city's area code.
                    if (parCityList.get(arg2).getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                        childList.add(BaseConfig.cityList.get(i));
                    }
                }
                // With no children the city is final; otherwise AreaChangeActivity continues the
                // choice.
                if (childList == null || childList.size() == 0) {
                    RxBus.getInstace().post("changeArea2", parCityList.get(arg2));
                } else {
                    // Reads "citycodesearch" rather than "citycode", so AreaChangeActivity gets
                    // the code of the last search pick, or "3700" if there is none.
                    String citycode = SPUtils.init().getString("citycodesearch", "3700");
                    AreaChangeActivity.start(JsCityChangeActivity2.this, parCityList.get(arg2), citycode);
                }

            }
        });


        //接收选城市的事件
        RxBus.getInstace().toObservable("changeArea2").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(msg -> {
                    // Lives until onDestroy and ignores null content. No BaseConfig value is
                    // touched here, so the main site stays as it was.
                    CityBean mCityBean = (CityBean) msg.getContent();
                    if (mCityBean != null) {
                        SPUtils.init().putString("sitidsearch", (mCityBean.getIid()) + "");//搜索需要的id
                        SPUtils.init().putString("citycodesearch", mCityBean.getAreacode());
                        SPUtils.init().putString("pareacodesearch", mCityBean.getPareacode());
                        SPUtils.init().putString("sitenamesearch", mCityBean.getName());
                        // The event is posted before finish(), which only schedules the close
                        // anyway.
                        RxBus.getInstace().post("changecity2", mCityBean.getName());


                        JsCityChangeActivity2.this.finish();
                    }
                }
        );
    }

    @Override
    public void initView() {
        sitid = BaseConfig.SITEID;
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        top_back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsCityChangeActivity2.this.finish();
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
