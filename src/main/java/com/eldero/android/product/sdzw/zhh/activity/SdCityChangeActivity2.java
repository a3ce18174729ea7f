/*
 * Runs the same two-column area picker for the search selection. The left list holds entries of
 * BaseConfig.cityList whose own or parent code is "3700", and the right list, built with
 * LocationSearchAdapter, holds those under the selected left entry. A tap in the right list posts
 * the entry on the RxBus topic "changeArea2", separate from "changeArea". The listener registered
 * here saves the entry only under the "search" preference keys, posts its name on "changecity2",
 * and closes, leaving BaseConfig's site fields untouched.
 */
package com.eldero.android.product.sdzw.zhh.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.sdzw.zhh.adapter.LocationSearchAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class SdCityChangeActivity2 extends BaseActivity {

    @BindView(R.id.city_change_list1)
    ListView city_change_list1;
    @BindView(R.id.city_change_list2)
    ListView city_change_list2;

    @BindView(R.id.top_back_rl)
    RelativeLayout top_back_rl;

    private ArrayList<CityBean> parCityList = new ArrayList<CityBean>();
    private ArrayList<CityBean> childList = new ArrayList<CityBean>();

    private CityBean nowCityBean;


    @Override
    protected int getContentViewId() {
        return R.layout.sd_city_change;
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), true);
        top_back_rl.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {

        // The starting column comes from the saved "citycode", not from "citycodesearch". It
        // therefore reflects the main selection, even though this screen writes only the search
        // keys.
        String cityCode = SPUtils.init().getString("citycode", "3700");

        for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
            CityBean cityBean = BaseConfig.cityList.get(i);
            if ("3700".equals(cityBean.getAreacode())
                    || "3700".equals(cityBean.getPareacode())) {
                parCityList.add(cityBean);
            }
            // This is a substring match, and each later matching entry overwrites earlier ones.
            if (cityBean.getAreacode().contains(cityCode)) {
                nowCityBean = cityBean;
            }
        }

        // No match leaves nowCityBean null, which shows the whole left list in the right column
        // too.
        if (nowCityBean == null || nowCityBean.getAreacode().contains("3700")) {
            //选中省本级，展示省本级第一级城市
            childList.clear();
            for (int i = 0; i < parCityList.size(); i++) {
                childList.add(parCityList.get(i));
            }
        } else if (nowCityBean.getPareacode().contains("3700")) {
            //选中市级城市，展示该市及其下属区县
            childList.clear();
            childList.add(nowCityBean);
            // Children are found by exact equality of their parent code with nowCityBean's
            // areacode, unlike the substring tests above.
            for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
                if (nowCityBean.getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                    childList.add(BaseConfig.cityList.get(i));
                }
            }
        } else {
            //选中区县
            for (int i = 0; i < parCityList.size(); i++) {
                // A left entry qualifies when its areacode occurs inside nowCityBean's parent
                // code. Each hit clears and rebuilds childList with that entry plus all siblings
                // of nowCityBean, so only the last hit survives; with no hit, the right column
                // starts empty.
                if (nowCityBean.getPareacode().contains(parCityList.get(i).getAreacode())) {
                    childList.clear();
                    childList.add(parCityList.get(i));
                    for (int j = 0; BaseConfig.cityList != null && j < BaseConfig.cityList.size(); j++) {
                        if (nowCityBean.getPareacode().equals(BaseConfig.cityList.get(j).getPareacode())) {
                            childList.add(BaseConfig.cityList.get(j));
                        }
                    }
                }
            }
        }

        LocationSearchAdapter adapter1 = new LocationSearchAdapter(parCityList, true, SdCityChangeActivity2.this);
        LocationSearchAdapter adapter2 = new LocationSearchAdapter(childList, false, SdCityChangeActivity2.this, "#F5F5F5");

        city_change_list1.setAdapter(adapter1);
        city_change_list2.setAdapter(adapter2);

        city_change_list1.setDividerHeight(0);
        city_change_list2.setDividerHeight(0);

        city_change_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // This code is already on the UI thread, so the runnable executes immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        childList.clear();
                        CityBean cityBean = parCityList.get(position);
                        // The left adapter is told the picked entry before the right list is
                        // rebuilt.
                        adapter1.setCityBean(cityBean);
                        // A name containing "省本级" restores the full left list on the right. Any
                        // other entry shows itself followed by its direct children.
                        if (parCityList.get(position).getName().contains("省本级")) {
                            for (int i = 0; i < parCityList.size(); i++) {
                                childList.add(parCityList.get(i));
                            }
                            adapter2.update(childList);
                        } else {
                            childList.add(cityBean);
                            for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
                                if (cityBean.getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                                    childList.add(BaseConfig.cityList.get(i));
                                }
                            }
                            adapter2.update(childList);
                        }
                    }
                });

            }
        });

        city_change_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes childList as last rebuilt by the left-column handler.
                RxBus.getInstace().post("changeArea2", childList.get(position));
            }
        });

        // Stays active until DESTROY. A null content payload is ignored, and the screen stays
        // open.
        RxBus.getInstace().toObservable("changeArea2").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(cityBean -> {
            CityBean citybean = (CityBean) cityBean.getContent();
            if (citybean != null) {

                // Only the search keys change, and the id becomes a string by concatenating it
                // with an empty string.
                SPUtils.init().putString("sitidsearch", citybean.getIid() + "");
                SPUtils.init().putString("citycodesearch", citybean.getAreacode());
                SPUtils.init().putString("pareacodesearch", citybean.getPareacode());
                SPUtils.init().putString("sitenamesearch", citybean.getName());
                RxBus.getInstace().post("changecity2", citybean.getName());
                finish();
            }
        });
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
