/*
 * Shows a two-column area picker. The left list holds entries of BaseConfig.cityList whose own or
 * parent area code is "3700", and the right list holds the entries under whichever left entry is
 * selected. The starting right column is derived from the area code saved under "citycode", and
 * tapping a left entry rebuilds the right column in place. Tapping a right entry posts it on the
 * RxBus topic "changeArea". This activity's own listener then updates BaseConfig.SITEID and
 * SDCITYCODE, saves the choice under both the plain and the "search" preference keys, closes, and
 * posts the name on "changecity".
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
import com.eldero.android.product.sdzw.zhh.adapter.LocationAdapter;
import com.eldero.android.product.sdzw.citychange.entity.CityBean;
import com.eldero.android.utils.RxBus;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

public class SdCityChangeActivity extends BaseActivity {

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

        // With nothing saved, cityCode is "3700". nowCityBean then becomes the last entry whose
        // areacode contains "3700", and that entry takes the first branch below; if no entry
        // matches, nowCityBean stays null, which takes the first branch too.
        String cityCode = SPUtils.init().getString("citycode", "3700");

        for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
            CityBean cityBean = BaseConfig.cityList.get(i);
            if ("3700".equals(cityBean.getAreacode())
                    || "3700".equals(cityBean.getPareacode())) {
                parCityList.add(cityBean);
            }
            // Matching is by substring, and the last hit wins. For example, with cityCode "3701",
            // an areacode "370101" later in the list would replace an earlier "3701".
            if (cityBean.getAreacode().contains(cityCode)) {
                nowCityBean = cityBean;
            }
        }

        // A null nowCityBean, from no match or from a null cityList, falls back to showing the
        // whole left list on the right as well.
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
            for (int i = 0; BaseConfig.cityList != null && i < BaseConfig.cityList.size(); i++) {
                if (nowCityBean.getAreacode().equals(BaseConfig.cityList.get(i).getPareacode())) {
                    childList.add(BaseConfig.cityList.get(i));
                }
            }
        } else {
            //选中区县
            for (int i = 0; i < parCityList.size(); i++) {
                // For any other entry, the left entry whose areacode appears inside nowCityBean's
                // parent code becomes the head of the list, followed by all entries sharing
                // nowCityBean's parent code, nowCityBean included. The list is cleared on each
                // such hit, so the last matching left entry wins; with no hit, childList stays
                // empty.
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

        LocationAdapter adapter1 = new LocationAdapter(parCityList, true, SdCityChangeActivity.this);
        LocationAdapter adapter2 = new LocationAdapter(childList, false, SdCityChangeActivity.this, "#F5F5F5");

        city_change_list1.setAdapter(adapter1);
        city_change_list2.setAdapter(adapter2);

        // A height of 0 hides the row dividers in both lists.
        city_change_list1.setDividerHeight(0);
        city_change_list2.setDividerHeight(0);

        city_change_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Item clicks arrive on the UI thread, so runOnUiThread runs this block at once
                // rather than posting it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        childList.clear();
                        CityBean cityBean = parCityList.get(position);
                        adapter1.setCityBean(cityBean);
                        // Here the whole-province case is chosen by the entry's name containing
                        // "省本级", not by its area code as in initData.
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
                // position indexes childList, which the left-column handler replaces in place.
                RxBus.getInstace().post("changeArea", childList.get(position));
            }
        });

        RxBus.getInstace().toObservable("changeArea").compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(cityBean -> {
            CityBean citybean = (CityBean) cityBean.getContent();
            if (citybean != null) {
                // The global config is written first, then persisted under both the plain keys and
                // the "search" keys, so both selections point to the same area.
                BaseConfig.SITEID = citybean.getIid() + "";
                BaseConfig.SDCITYCODE = citybean.getAreacode();
                SPUtils.init().putString("sitid", BaseConfig.SITEID);
                SPUtils.init().putString("sitename", citybean.getName());
                SPUtils.init().putString("citycode", BaseConfig.SDCITYCODE);
                SPUtils.init().putString("pareacode", citybean.getPareacode());

                SPUtils.init().putString("sitidsearch", BaseConfig.SITEID);
                SPUtils.init().putString("sitenamesearch", citybean.getName());
                SPUtils.init().putString("citycodesearch", BaseConfig.SDCITYCODE);
                SPUtils.init().putString("pareacodesearch", citybean.getPareacode());
                // finish only schedules the close, so the "changecity" post that follows still
                // runs.
                finish();
                RxBus.getInstace().post("changecity", citybean.getName());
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
